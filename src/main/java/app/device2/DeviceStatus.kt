/*
 * Contract for asking whether a device is ready and whether it is connected.
 */
package app.device2

interface DeviceStatus {
    fun isReady() : Boolean
    fun isConnected() : Boolean
}
