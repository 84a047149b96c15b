/*
 * Records NearbyDevicesCoordinator as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.stub.TypeToken as TypeReference
import nearby.devices.NearbyDevicesCoordinator

class NearbyDevicesCoordinatorBindingTypeToken : TypeReference<NearbyDevicesCoordinator>()
