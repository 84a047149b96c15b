/*
 * Records ConnectNearbyDevice as its generic superclass argument, so it survives erasure.
 */
package app.device

import connection2.ConnectionHolder
import app.stub.TypeToken as TypeReference

class ConnectionHolderBindingTypeToken : TypeReference<ConnectionHolder>()
