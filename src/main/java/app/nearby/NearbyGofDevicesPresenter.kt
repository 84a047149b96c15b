/*
 * Holds a NearbyDevicesCoordinator and a ResourcesProvider as private properties and declares no
 * members.
 */
package app.nearby

import app.resources.ResourcesProvider
import nearby.devices.NearbyDevicesCoordinator

class NearbyGofDevicesPresenter(
    private val getNearbyGOFDevicesUseCase: NearbyDevicesCoordinator,
    private val resourcesProvider: ResourcesProvider,
) {

}
