package co.miteno.gofardevice.repository.ble

/**
 * The device did not answer a GATT operation in time; the app's own form of the Bluetooth
 * library's callback timeout.
 */
class BleGattCallbackTimeoutException : RuntimeException("The device did not answer in time")
