package app.device

import ble2.BlePeripheralByteChannel
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields BlePeripheralByteChannel at runtime despite erasure.
 */
class BlePeripheralByteChannelBindingTypeToken : TypeReference<BlePeripheralByteChannel>()
