package app.device

import ble.gatt.BleGattController
import org.kodein.type.TypeReference

/**
 * ByteHandlerProvider builds its BleGattController key from this superType.
 */
class ByteHandlerFirstTypeToken : TypeReference<BleGattController>()
