/*
 * Keeps the DeviceSelection passed in at construction as a private property.
 */
package nearby.devices

import app.device2.DeviceSelection

class NearbyDevicesCoordinator(
    private val nearbyGOFDevicesRepository: DeviceSelection
)
