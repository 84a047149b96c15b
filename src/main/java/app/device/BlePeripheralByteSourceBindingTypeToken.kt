/*
 * Records BlePeripheralByteSource as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble2.BlePeripheralByteSource
import app.stub.TypeToken as TypeReference

class BlePeripheralByteSourceBindingTypeToken : TypeReference<BlePeripheralByteSource>()
