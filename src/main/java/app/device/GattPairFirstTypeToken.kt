/*
 * Records BleGattController as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble.gatt.BleGattController
import app.stub.TypeToken as TypeReference

class GattPairFirstTypeToken : TypeReference<BleGattController>()
