/*
 * Declares the BLE operations that connect, discover services, write characteristic payloads and
 * clear a device's connection. Every operation except clearConnection suspends.
 */
package ble.gatt

import ble.BLEDevice
import ble.BLEService

interface BleGattController {
    suspend fun connect(bleDevice: BLEDevice, withTimeout: Boolean)

    suspend fun discoverServices(bleDevice: BLEDevice): List<BLEService>

     fun clearConnection(bleDevice: BLEDevice)

    suspend fun connectDevice(bleDevice: BLEDevice, withTimeout: Boolean)

    suspend fun writeCharacteristic(
        bleDevice: BLEDevice,
        serviceUUID: String,
        characteristicUUID: String,
        payload: ByteArray
    )

}
