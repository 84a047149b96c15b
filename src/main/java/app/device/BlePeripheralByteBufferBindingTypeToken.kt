/*
 * Records BlePeripheralByteBuffer as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble2.BlePeripheralByteBuffer
import app.stub.TypeToken as TypeReference

class BlePeripheralByteBufferBindingTypeToken : TypeReference<BlePeripheralByteBuffer>()
