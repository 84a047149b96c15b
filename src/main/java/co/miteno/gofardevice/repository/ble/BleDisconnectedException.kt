package co.miteno.gofardevice.repository.ble

/**
 * The link to the device dropped (or could not be opened); the app's own form of the Bluetooth
 * library's disconnection error.
 */
class BleDisconnectedException : RuntimeException("The device disconnected")
