/*
 * Records ConnectionStateFetcher as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.connection2.ConnectionStateUpdater
import app.stub.TypeToken as TypeReference

class ConnectionStateUpdaterBindingTypeToken : TypeReference<ConnectionStateUpdater>()
