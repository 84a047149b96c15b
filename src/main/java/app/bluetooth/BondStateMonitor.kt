/*
 * Listens for Bluetooth bond-state broadcasts and passes each one to the shared
 * VehicleConnectionManager instance. It also builds RemoteDevice wrappers from MAC addresses
 * through the system adapter. startMonitoring registers the receiver and sets the registered flag,
 * and stopMonitoring unregisters only while that flag is set. finalize calls stopMonitoring, so a
 * collected monitor drops its receiver.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.datastore2.VehicleConnectionManager
import logging.Logger2

class BondStateMonitor(
    private val bluetoothManager: BluetoothManager,
    private val context: Context,
) {
    private var registered = false

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger2.log("onReceive ACTION_BOND_STATE_CHANGED")
            onBondChanged(context, intent)
        }
    }

    fun getDevice(macAddress: String): RemoteDevice {
        // checkBluetoothAddress accepts only the uppercase colon-separated form, such as
        // 00:11:22:AA:BB:CC, so a lowercase address fails here with IllegalArgumentException
        // before the adapter is used.
        require(BluetoothAdapter.checkBluetoothAddress(macAddress)) { "MacAddress is null or malformed" }
        return RemoteDevice(bluetoothManager.adapter.getRemoteDevice(macAddress))
    }

    fun startMonitoring() {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        try {
            context.registerReceiver(receiver, filter)
        } catch (e: IllegalArgumentException) {
            Logger2.logError(e)
        }
        registered = true
    }

    fun stopMonitoring() {
        // Skips the call when startMonitoring has not run, because unregisterReceiver throws
        // IllegalArgumentException for an unknown receiver.
        if (!registered) {
            return
        }
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Logger2.logError(e)
        }
        registered = false
    }

    private fun onBondChanged(context: Context, intent: Intent) {
        VehicleConnectionManager.getInstance().onBroadcastReceived(context, intent)
    }

    protected fun finalize() {
        stopMonitoring()
    }
}
