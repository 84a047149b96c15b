/*
 * Records BlePeripheralByteStream as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble2.BlePeripheralByteStream
import app.stub.TypeToken as TypeReference

class BlePeripheralByteStreamBindingTypeToken : TypeReference<BlePeripheralByteStream>()
