package app.device

import connection2.SaveConnectionUseCase
import org.kodein.type.TypeReference

/**
 * A subclass, so superType keeps SaveConnectionUseCase despite generic type erasure.
 */
class SaveConnectionUseCaseBindingTypeToken : TypeReference<SaveConnectionUseCase>()
