/*
 * Records ObserveConnection as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.connection.usecases.ObserveConnection
import app.stub.TypeToken as TypeReference

class ObserveConnectionBindingTypeToken : TypeReference<ObserveConnection>()
