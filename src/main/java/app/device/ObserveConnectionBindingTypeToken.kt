package app.device

import app.connection.usecases.ObserveConnection
import org.kodein.type.TypeReference

/**
 * A capturing subclass whose superType preserves ObserveConnection past erasure.
 */
class ObserveConnectionBindingTypeToken : TypeReference<ObserveConnection>()
