package app.device

import connection2.FetchConnectionStateUseCase
import org.kodein.type.TypeReference

/**
 * A subclass, so superType carries FetchConnectionStateUseCase despite generic erasure.
 */
class FetchConnectionStateUseCaseBindingTypeToken : TypeReference<FetchConnectionStateUseCase>()
