/*
 * Reports Bluetooth state: ready means an adapter exists and is enabled, and connected means the
 * required permissions are granted.
 */
package bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import app.device2.DeviceStatus
import runtimepermission.PermissionManager

class BluetoothStatus(
    private val permissionManager: PermissionManager,
    private val bluetoothManager: BluetoothManager,
    private val context: Context
) : DeviceStatus {
    /**
     * A missing adapter yields null, which counts as not ready.
     */
    override fun isReady() = bluetoothManager.adapter?.isEnabled ?: false

    override fun isConnected() = permissionManager.hasPermissions(context)
}
