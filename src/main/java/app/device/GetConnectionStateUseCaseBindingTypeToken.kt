package app.device

import org.kodein.type.TypeReference
import usecase.connection.GetConnectionStateUseCase

/**
 * A capturing subclass whose superType preserves GetConnectionStateUseCase past erasure.
 */
class GetConnectionStateUseCaseBindingTypeToken : TypeReference<GetConnectionStateUseCase>()
