package app.device

import ble.gatt.BleGattController
import org.kodein.type.TypeReference

/**
 * GetBlePeripheralsProvider builds its BleGattController key from this superType.
 */
class GetBlePeripheralsFirstTypeToken : TypeReference<BleGattController>()
