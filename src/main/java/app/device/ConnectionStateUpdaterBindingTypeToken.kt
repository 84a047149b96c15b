package app.device

import app.connection2.ConnectionStateUpdater
import org.kodein.type.TypeReference

/**
 * A subclass, so superType carries ConnectionStateUpdater despite generic erasure.
 */
class ConnectionStateUpdaterBindingTypeToken : TypeReference<ConnectionStateUpdater>()
