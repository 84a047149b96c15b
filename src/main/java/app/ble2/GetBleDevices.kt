/*
 * Looks up one device by a supported service string and returns whatever findDeviceByService
 * yields, which may be null.
 */
package app.ble2

import ble.BLEDevice
import ble.gatt.BleDeviceFinder

class GetBleDevices(
    private val bleDevicesRepository: BleDeviceFinder
) {
    data class Params(
        val supportedService: String
    )
    suspend fun getDevices(params: Params): BLEDevice? {
        return bleDevicesRepository.findDeviceByService(params.supportedService)
    }

}
