package app.device

import org.kodein.type.TypeReference
import nearby.devices.NearbyDevicesCoordinator

/**
 * A capturing subclass whose superType preserves NearbyDevicesCoordinator past erasure.
 */
class NearbyDevicesCoordinatorBindingTypeToken : TypeReference<NearbyDevicesCoordinator>()
