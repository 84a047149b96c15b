package app.device

import org.kodein.type.TypeReference
import usecase.connection.SaveConnectionStateUseCase

/**
 * A capturing subclass whose superType preserves SaveConnectionStateUseCase past erasure.
 */
class SaveConnectionStateUseCaseBindingTypeToken : TypeReference<SaveConnectionStateUseCase>()
