package app.device

import ble.gatt.BleGattController
import org.kodein.type.TypeReference

/**
 * PairProvider builds its BleGattController key from this superType.
 */
class PairFirstTypeToken : TypeReference<BleGattController>()
