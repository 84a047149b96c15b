package co.miteno.gofardevice.repository.ble

/**
 * A GATT operation on the device failed with an error status; the app's own form of the Bluetooth
 * library's GATT error.
 */
class BleGattException : RuntimeException("A GATT operation on the device failed")
