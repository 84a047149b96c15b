/*
 * Records BlePeripheralByteSink as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble2.BlePeripheralByteSink
import app.stub.TypeToken as TypeReference

class BlePeripheralByteSinkBindingTypeToken : TypeReference<BlePeripheralByteSink>()
