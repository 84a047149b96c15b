package app.device

import ble2.BlePeripheralByteSource
import org.kodein.type.TypeReference

/**
 * A capturing subclass whose superType preserves BlePeripheralByteSource past erasure.
 */
class BlePeripheralByteSourceBindingTypeToken : TypeReference<BlePeripheralByteSource>()
