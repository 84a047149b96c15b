package app.device

import org.kodein.type.TypeReference
import nearby.devices.DisconnectNearbyDevice

/**
 * A capturing subclass whose superType preserves DisconnectNearbyDevice past erasure.
 */
class DisconnectNearbyDeviceBindingTypeToken : TypeReference<DisconnectNearbyDevice>()
