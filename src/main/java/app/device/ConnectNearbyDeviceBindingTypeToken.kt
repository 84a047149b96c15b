package app.device

import org.kodein.type.TypeReference
import nearby.devices.ConnectNearbyDevice

/**
 * A subclass, so superType carries ConnectNearbyDevice despite generic erasure.
 */
class ConnectNearbyDeviceBindingTypeToken : TypeReference<ConnectNearbyDevice>()
