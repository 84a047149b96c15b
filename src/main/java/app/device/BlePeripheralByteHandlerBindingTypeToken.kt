package app.device

import ble2.BlePeripheralByteHandler
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields BlePeripheralByteHandler at runtime despite erasure.
 */
class BlePeripheralByteHandlerBindingTypeToken : TypeReference<BlePeripheralByteHandler>()
