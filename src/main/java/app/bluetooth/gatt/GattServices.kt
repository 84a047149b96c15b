package app.bluetooth.gatt

import android.bluetooth.BluetoothGattService
import ble.BLEService

/**
 * Converts [BluetoothGattService] into [BLEService] by mapping its service UUID and characteristic UUIDs.
 */
fun BluetoothGattService.fromService() =
    BLEService(uuid.toString(), characteristics.map { it.uuid.toString() })
