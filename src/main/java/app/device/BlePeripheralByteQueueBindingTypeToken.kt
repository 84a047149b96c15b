package app.device

import ble2.BlePeripheralByteQueue
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields BlePeripheralByteQueue at runtime despite erasure.
 */
class BlePeripheralByteQueueBindingTypeToken : TypeReference<BlePeripheralByteQueue>()
