/*
 * Returns the injected DeviceStatus's isConnected() result; the Unit parameter is ignored.
 */
package app.ble3

import app.device2.DeviceStatus

class BlePermissionGrantedUseCase(
    private val systemServicesRepository: DeviceStatus
) {
    suspend operator fun invoke(params: Unit): Boolean {
        return systemServicesRepository.isConnected()
    }
}
