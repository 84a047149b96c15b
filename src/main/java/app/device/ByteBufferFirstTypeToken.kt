package app.device

import ble.gatt.BleGattController
import app.stub.TypeToken as TypeReference

/**
 * ByteBufferProvider builds its BleGattController key from this superType.
 */
class ByteBufferFirstTypeToken : TypeReference<BleGattController>()
