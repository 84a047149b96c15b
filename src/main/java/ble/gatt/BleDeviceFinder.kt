package ble.gatt

import ble.BLEDevice

interface BleDeviceFinder {
    /**
     * A null return means no device was found (or picked) in time.
     */
    suspend fun findDeviceByService(supportedService: String): BLEDevice?
}
