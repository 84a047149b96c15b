/*
 * Records BlePeripheralByteQueue as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble2.BlePeripheralByteQueue
import app.stub.TypeToken as TypeReference

class BlePeripheralByteQueueBindingTypeToken : TypeReference<BlePeripheralByteQueue>()
