package app.device

import ble.gatt.BleGattController
import org.kodein.type.TypeReference

/**
 * ByteBufferProvider builds its BleGattController key from this superType.
 */
class ByteBufferFirstTypeToken : TypeReference<BleGattController>()
