/*
 * Reports the injected DeviceStatus's isReady() result and ignores the Unit parameter.
 */
package app.ble3

import app.device2.DeviceStatus

class BleEnabledUseCase(
    private val systemServicesRepository: DeviceStatus
) {
    suspend operator fun invoke(params: Unit): Boolean {
        return systemServicesRepository.isReady()
    }
}
