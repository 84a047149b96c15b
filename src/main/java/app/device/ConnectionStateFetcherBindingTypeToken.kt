/*
 * Records ConnectionHolder as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.connection2.ConnectionStateFetcher
import app.stub.TypeToken as TypeReference

class ConnectionStateFetcherBindingTypeToken : TypeReference<ConnectionStateFetcher>()
