/*
 * PairBProvider keys its BleGattController lookup from this superType.
 */
package app.device

import ble.gatt.BleGattController
import app.stub.TypeToken as TypeReference

class PairBFirstTypeToken : TypeReference<BleGattController>()
