package ble.gatt

import ble.BLEDevice

interface BleDeviceFinder {
    /**
     * A non-null return means a miss can only throw or keep suspending.
     */
    suspend fun findDeviceByService(supportedService: String): BLEDevice
}
