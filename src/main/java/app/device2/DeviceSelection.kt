/*
 * Contract for adding devices to and removing them from a selection.
 */
package app.device2

interface DeviceSelection {
    fun addDevice(device: String)
    fun removeDevice(device: String)
}
