/*
 * Removes the device identified by the given string from a DeviceSelection and returns whatever
 * removeDevice returns.
 */
package nearby.devices

import app.device2.DeviceSelection

class DisconnectNearbyDevice(
    private val nearbyGOFDevicesRepository: DeviceSelection
) {
    suspend operator fun invoke(params: String) =
        nearbyGOFDevicesRepository.removeDevice(params)
}
