package co.miteno.gofardevice.repository.ble

/**
 * Thrown when a GATT operation is asked of a device that has no open connection (never connected,
 * or its link has dropped since).
 */
class DeviceNotConnected : RuntimeException("The device is not connected")
