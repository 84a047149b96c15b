package app.device

import ble.gatt.BleGattController
import org.kodein.type.TypeReference

/**
 * PairBProvider builds its BleGattController key from this superType.
 */
class PairBFirstTypeToken : TypeReference<BleGattController>()
