package app.device

import ble2.BlePeripheralByteBuffer
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields BlePeripheralByteBuffer at runtime despite erasure.
 */
class BlePeripheralByteBufferBindingTypeToken : TypeReference<BlePeripheralByteBuffer>()
