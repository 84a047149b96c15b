package app.device

import org.kodein.type.TypeReference
import nearby.devices.NearbyDevicesMonitor

/**
 * A capturing subclass whose superType preserves NearbyDevicesMonitor past erasure.
 */
class NearbyDevicesMonitorBindingTypeToken : TypeReference<NearbyDevicesMonitor>()
