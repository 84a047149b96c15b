package app.device

import ble2.BlePeripheralByteSink
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields BlePeripheralByteSink at runtime despite erasure.
 */
class BlePeripheralByteSinkBindingTypeToken : TypeReference<BlePeripheralByteSink>()
