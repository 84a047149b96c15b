package app.device

import ble2.BlePeripheralByteStream
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields BlePeripheralByteStream at runtime despite erasure.
 */
class BlePeripheralByteStreamBindingTypeToken : TypeReference<BlePeripheralByteStream>()
