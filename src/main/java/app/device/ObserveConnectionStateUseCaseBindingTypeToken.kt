package app.device

import org.kodein.type.TypeReference
import usecase.connection.ObserveConnectionStateUseCase

/**
 * A capturing subclass whose superType preserves ObserveConnectionStateUseCase past erasure.
 */
class ObserveConnectionStateUseCaseBindingTypeToken : TypeReference<ObserveConnectionStateUseCase>()
