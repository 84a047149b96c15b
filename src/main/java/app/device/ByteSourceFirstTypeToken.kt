package app.device

import ble.gatt.BleGattController
import org.kodein.type.TypeReference

/**
 * ByteSourceProvider builds its BleGattController key from this superType.
 */
class ByteSourceFirstTypeToken : TypeReference<BleGattController>()
