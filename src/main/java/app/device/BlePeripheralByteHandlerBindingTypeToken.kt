/*
 * Records BlePeripheralByteHandler as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble2.BlePeripheralByteHandler
import app.stub.TypeToken as TypeReference

class BlePeripheralByteHandlerBindingTypeToken : TypeReference<BlePeripheralByteHandler>()
