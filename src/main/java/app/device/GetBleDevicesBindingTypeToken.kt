package app.device

import app.ble2.GetBleDevices
import org.kodein.type.TypeReference

/**
 * A capturing subclass: superType yields GetBleDevices at runtime despite erasure.
 */
class GetBleDevicesBindingTypeToken : TypeReference<GetBleDevices>()
