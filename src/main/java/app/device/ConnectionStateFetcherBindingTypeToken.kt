package app.device

import app.connection2.ConnectionStateFetcher
import org.kodein.type.TypeReference

/**
 * A subclass, so superType keeps ConnectionStateFetcher despite generic type erasure.
 */
class ConnectionStateFetcherBindingTypeToken : TypeReference<ConnectionStateFetcher>()
