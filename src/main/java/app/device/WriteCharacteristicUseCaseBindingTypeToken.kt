package app.device

import app.ble.usecase.WriteCharacteristicUseCase
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields WriteCharacteristicUseCase at runtime despite erasure.
 */
class WriteCharacteristicUseCaseBindingTypeToken : TypeReference<WriteCharacteristicUseCase>()
