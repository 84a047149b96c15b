package app.device

import ble2.BlePeripheralByteRelay
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields BlePeripheralByteRelay at runtime despite erasure.
 */
class BlePeripheralByteRelayBindingTypeToken : TypeReference<BlePeripheralByteRelay>()
