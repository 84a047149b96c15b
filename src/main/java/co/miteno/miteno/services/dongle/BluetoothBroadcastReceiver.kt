/*
 * Records a BLE connection state when the Bluetooth adapter turns off or on, starts the dongle
 * service on turn-on, and refreshes device feature status on every adapter state change.
 * Everything runs from onReceive; the SaveConnection use case, the feature repository and the
 * UI-tagged handler come from the AppModule Kodein container on first read.
 */
package co.miteno.miteno.services.dongle

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import app.connection.usecases.SaveConnection
import app.di.AppModule
import logging.Logger2
import app.galderix.SystemFeatureRepository
import ble.pairing.BleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance

class BluetoothBroadcastReceiver : BroadcastReceiver() {

    private val deviceFeaturesRepository: SystemFeatureRepository by AppModule.dependencies.instance()

    /**
     * Startet den Dongle Service, wenn Bluetooth angeschaltet wurde
     */
    override fun onReceive(context: Context, intent: Intent) {
        Logger2.log("onReceive - BluetoothBroadcastReceiver")
        val action = intent.action
        if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
            // A missing extra yields -1, and the turning-on and turning-off states match no
            // branch, so for these only the feature refresh below runs.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                BluetoothAdapter.STATE_OFF -> {
                    Logger2.log("onReceive - bluetooth off")
                    updateConnectionStatus(BleState.BLE_OFF)
                    LogReporter.getInstance().post(LogEntry.forAndroid("onReceive - bluetooth off", "info", "BluetoothBroadcastReceiver"))
                }

                BluetoothAdapter.STATE_ON -> {
                    Logger2.log("onReceive - bluetooth on")
                    LogReporter.getInstance().post(LogEntry.forAndroid("onReceive - bluetooth on", "info", "BluetoothBroadcastReceiver"))
                    // The IDLE state is saved to completion before the dongle service is started.
                    updateConnectionStatus(BleState.IDLE)
                    DongleConnectionService.start(context, mainThreadHandler)
                }
            }
            // The refresh is launched without waiting, so onReceive returns before refreshStatus
            // finishes; it runs for every ACTION_STATE_CHANGED broadcast, whatever the new state.
            scope.launch(Dispatchers.Main) {
                deviceFeaturesRepository.refreshStatus()
            }
        }
    }

    private fun updateConnectionStatus(connectionState: BleState) {
        // runBlocking makes the suspending save finish before onReceive continues, on the thread
        // that delivered the broadcast.
        runBlocking { updateConnectionStateUseCase.saveConnection(connectionState) }
    }

    /**
     * Scope to run coroutines in
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val updateConnectionStateUseCase: SaveConnection by AppModule.dependencies.instance()

    /**
     * Handler um auf dem Main Thread zu laufen
     */
    private val mainThreadHandler: Handler by AppModule.dependencies.instance(tag = "UI")
}
