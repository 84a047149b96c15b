package app.device

import app.connection.usecases.GetConnectionValue
import org.kodein.type.TypeReference

/**
 * A capturing subclass whose superType preserves GetConnectionValue past erasure.
 */
class GetConnectionValueBindingTypeToken : TypeReference<GetConnectionValue>()
