/*
 * Connects a vehicle dongle and sets it up for the current user. The Connect button authenticates
 * the dongle when it is not linked yet, then checks a minimum firmware version, polls the OBD
 * protocol, runs setup and finally shows Continue. Pairing statuses from a collected flow are
 * turned into status text, and a configuration failure opens a fuel-estimation dialog.
 * obdPollAttempts and obdPollRun are shared across these steps: each connect resets the count and
 * starts a new run so stale delayed polls stop. Results from manager callbacks reach the views
 * through runOnUiThread.
 */
package co.miteno.miteno.ui.setup

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import runtimepermission.PermissionManager
import ble.pairing.BleState
import ble.pairing.PairingStatus
import co.miteno.miteno.R
import co.miteno.miteno.ui.setup.ray.RaySetupActivity
import app.companion.CompanionDeviceActivity
import common.FotaRequiredDialog
import databinding.ConnectCarBinding
import app.responses.FirmwareImage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import app.location2.LocationHelper
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import org.kodein.di.instance
import app.ralletra.GetOrCreateRalleTraForCurrentUser
import app.ralletra.UpdateRalleTra
import permission.AskForPermission
import app.datastore2.VehicleConnectionManager
import usecase.connection.ObserveConnectionStateUseCase

class ConnectCarActivity : CompanionDeviceActivity() {

    private val dongleConnectionManager: VehicleConnectionManager by instance()
    private val permissionManager: PermissionManager by instance()
    private val observeSetupStatus: ObserveConnectionStateUseCase by instance()

    private val getOrCreateRalleTra: GetOrCreateRalleTraForCurrentUser by instance()
    private val updateRalleTra: UpdateRalleTra by instance()
    private val askForPermission: AskForPermission by instance()

    private lateinit var binding: ConnectCarBinding

    /**
     * Counts protocol requests in the current polling run. It is reset to 0 on each connect and
     * incremented before each request is sent.
     */
    private var obdPollAttempts = 0
    /**
     * Generation number of the polling run. Each startConnection bumps it, so a delayed poll
     * scheduled under an older value does nothing.
     */
    private var obdPollRun = 0

    /**
     * Compares the dongle's reported versionInfo with a fixed minimum of 4.1.0.0. When the minimum
     * is newer, it logs, hides progress, shows the FOTA dialog on the UI thread and returns true,
     * so beginObdPolling skips polling.
     */
    private fun isFirmwareUpdateRequired(): Boolean {
        val cur = dongleConnectionManager.versionInfo
        val req = FirmwareImage().apply { version = "4.1.0.0" }

        return if (req.isNewerThan(cur)) {
            LogReporter.getInstance().log(LogEntry.create("ConnectCarActivity doFirmwareUpdate", "info", "App"))
            runOnUiThread {
                hideProgress()
                showFotaRequired()
            }
            true
        } else {
            false
        }
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Called for each value of the connection-state flow collected in onCreate. The emission may
     * not be on the main thread, so the view update is posted.
     */
    fun onSetupStatusChanged(status: PairingStatus) {
        runOnUiThread {
            showConnectionError(status)
        }
    }

    /**
     * Each listed status sets its own text. Any other status leaves the text unchanged.
     * CONFIG_FAILURE also asks the user: Enable saves estimation and reconnects, and Cancel goes
     * to the unsupported-protocol path.
     */
    private fun showConnectionError(status: PairingStatus) {
        when(status) {
            PairingStatus.BLE_OFF_ERROR -> {
                binding.stateText.setText(R.string.error_please_turn_on_bluetooth)
            }
            PairingStatus.INSUFFICIENT_PERMISSION_ERROR -> {
                // On Android 12 (S) and later, Bluetooth has its own runtime permissions. Below
                // that, BLE scanning depends on location permission, which explains the two
                // messages.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    binding.stateText.setText(R.string.error_missing_bluetooth_permission)

                } else {
                    binding.stateText.setText(R.string.error_missing_location_permission)
                }
            }
            PairingStatus.CONFIG -> binding.stateText.setText(R.string.configuring_vehicle)
            PairingStatus.SAVE_VEHICLE -> binding.stateText.setText(R.string.saving_vehicle_to_cloud)
            PairingStatus.ASSIGN_VEHICLE_ID -> binding.stateText.setText(R.string.completing_setup)
            PairingStatus.PAIRING -> binding.stateText.setText(R.string.encrypting_connection)
            PairingStatus.CONFIG_FAILURE -> {
                binding.stateText.setText(R.string.fuel_consumption_reading)
                android.app.AlertDialog.Builder(this)
                    .setTitle("Fuel Consumption")
                    .setMessage("Automatic consumption reading is not supported. Would you like to enable estimation?")
                    .setPositiveButton("Enable") { i, j ->
                        enableFuelEstimation(i, j)
                    }
                    .setNegativeButton(android.R.string.cancel) { i, j ->
                        declineFuelEstimation(i, j)
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
            else -> {}
        }
    }

    private fun enableFuelEstimation(i: DialogInterface, j: Int) {
        runOnUiThread {
            saveEstimationAndConnect()
        }
    }

    /**
     * Loads or creates the vehicle record while blocking the current thread, copies it with
     * fuelConsumptionEstimation set to 1, and stores the saved result in the connection manager.
     * If no record comes back, nothing is saved, but the connection still restarts.
     */
    private fun saveEstimationAndConnect() {
        val veh = runBlocking { getOrCreateRalleTra() }
        veh?.run {
            dongleConnectionManager.ralleTra = runBlocking { updateRalleTra(copy(
                fuelConsumptionEstimation = 1
            )) }
        }
        startConnection()
    }

    private fun declineFuelEstimation(i: DialogInterface, j: Int) {
        proceedWithUnsupportedProtocol()
    }

    /**
     * Starts or retries a connection. If the dongle already has a link, it goes straight to the
     * firmware check and polling. Otherwise it re-authenticates with the current vehicle record
     * first, and a failure shows the retry text.
     */
    private fun startConnection() {
        LogReporter.getInstance().log(LogEntry.create("ConnectCarActivity connectCarConnectTapped", "info", "App"))

        binding.connectButton.setText(R.string.retry)
        binding.continueButton.visibility = View.GONE
        binding.stateText.setText(R.string.connecting_to_vehicle)
        obdPollAttempts = 0
        obdPollRun++
        timber.log.Timber.d("connectCarConnectTapped")

        binding.progressBar.visibility = View.VISIBLE
        // Both CONNECTED and CONNECTED_TO_APP count as an existing link, so no new authentication
        // is needed.
        if(dongleConnectionManager.state == BleState.CONNECTED || dongleConnectionManager.state == BleState.CONNECTED_TO_APP) {
            beginObdPolling()
        } else {
            dongleConnectionManager.restartAuthenticate(dongleConnectionManager.ralleTra) { success, status, err ->
                when {
                    success -> {
                        beginObdPolling()
                    }
                    else -> {
                        runOnUiThread {
                            showConnectionFailed()
                        }
                    }
                }
            }
        }
    }

    private fun showConnectionFailed() {
        binding.progressBar.visibility = View.GONE
        binding.stateText.setText(R.string.connection_failed_please_retry)
    }

    /**
     * Before opening RaySetupActivity, a record without a VIN gets the placeholder "Unknown_VIN"
     * and is saved. If no record is returned, the tap does nothing.
     */
    private fun connectCarContinueTapped() {
        val pv = runBlocking { getOrCreateRalleTra() }
        pv?.let {
            if (it.vin == null) {
                dongleConnectionManager.ralleTra = runBlocking { updateRalleTra(it.copy(vin = "Unknown_VIN")) }
            }
            val i = Intent(this, RaySetupActivity::class.java)
            startActivity(i)
        }
    }

    private fun beginObdPolling() {
        if(!isFirmwareUpdateRequired())
            pollObd()
    }

    private fun showFotaRequired() {
        FotaRequiredDialog(this, R.layout.dialog_fota_req).show()
        binding.stateText.setText(R.string.please_retry_connection)
    }

    private fun configureButtons() {
        binding.connectButton.setText(R.string.connect)
        binding.stateText.setText(R.string.start_engine_then_press_connect)
        binding.continueButton.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        binding.connectButton.setOnClickListener {
            startConnection()
        }

        binding.continueButton.setOnClickListener {
            connectCarContinueTapped()
        }
    }

    /**
     * The count is incremented before it is compared with DEFAULT_RETRY_LIMIT. With a limit of 10,
     * calls 1 to 9 each send a request, and the tenth call goes to the unsupported-protocol dialog
     * instead.
     */
    private fun pollObd() {
        timber.log.Timber.d("obdPoll - attempts: $obdPollAttempts")

        obdPollAttempts++
        val run = obdPollRun
        if(obdPollAttempts < DEFAULT_RETRY_LIMIT) {
            dongleConnectionManager.requestObdProtocol { success, status, err ->
                when {
                    success -> {
                        // Signal strengths 1 to 4 all count as a detected protocol, and 0
                        // schedules another poll. Any other value, including null, takes no
                        // branch.
                        when(status?.signalStrength) {
                            1,2,4 -> {
                                proceedWithSupportedProtocol()
                            }
                            3 -> {
                                proceedWithSupportedProtocol()
                            }
                            0 -> {
                                // Protocol not detected yet, poll again while the screen exists
                                // and no retry has started a new run
                                Handler(Looper.getMainLooper()).postDelayed({
                                    // The check skips the poll once the activity is destroyed or a
                                    // newer run has started, so two polling loops never feed one
                                    // attempt count.
                                    if (!isDestroyed && run == obdPollRun) pollObd()
                                }, 2000L)
                            }
                        }
                    }
                    else -> {
                        runOnUiThread {
                            showObdConnectFailed()
                        }
                    }
                }
            }
        } else {
            proceedWithUnsupportedProtocol()
        }
    }

    private fun showObdConnectFailed() {
        binding.progressBar.visibility = View.GONE
        binding.stateText.setText(R.string.connection_failed_please_retry)
    }

    /**
     * Shows the checking-for-updates text, then runs the manager's setup. Success shows Continue
     * and failure shows retry text, both posted to the UI thread.
     */
    private fun proceedWithSupportedProtocol() {
        LogReporter.getInstance().log(LogEntry.create("ConnectCarActivity proceedWithSupportedProtocol", "info", "App"))
        runOnUiThread {
            showCheckingUpdates()
        }
        LogReporter.getInstance().log(LogEntry.create("ConnectCarActivity initiateSetup", "info", "App"))
        dongleConnectionManager.initiateSetup { success ->
            when {
                success -> {
                    runOnUiThread {
                        showSetupSuccess()
                    }
                }
                else -> {
                    runOnUiThread {
                        showSetupFailed()
                    }
                }
            }
        }
    }

    private fun showSetupSuccess() {
        binding.progressBar.visibility = View.GONE
        binding.stateText.setText(R.string.connected_exclamation)
        binding.continueButton.visibility = View.VISIBLE
    }

    private fun showSetupFailed() {
        binding.progressBar.visibility = View.GONE
        binding.stateText.setText(R.string.setup_failed_please_retry)
    }

    private fun showCheckingUpdates() {
        binding.stateText.setText(R.string.checking_for_updates)
    }

    /**
     * Used when polling runs out of attempts and when the user declines fuel estimation.
     */
    private fun proceedWithUnsupportedProtocol() {
        LogReporter.getInstance().log(LogEntry.create("ConnectCarActivity proceedWithUnsupportedProtocol", "info", "App"))
        runOnUiThread {
            showUnsupportedDialog()
        }
    }

    private fun showUnsupportedDialog() {
        binding.progressBar.visibility = View.GONE
        binding.stateText.setText(R.string.could_not_connect_to_car)
        // The status text is still updated, but no dialog is opened for a finishing activity.
        if(isFinishing) {
            return
        }
        ObdHelpDialog(this, R.layout.dialog_obd_not_supported).apply {
            // The force button closes this dialog and opens the FOTA dialog in its place.
            forceButton.setOnClickListener {
                dismiss()
                showFotaRequired()
            }
            show()
        }
    }

    /**
     * The binding is inflated and the buttons are set up before the coroutines start. The
     * permission check runs on the IO dispatcher. The status flow is collected in lifecycleScope,
     * so collection ends when the activity is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ConnectCarBinding.inflate(layoutInflater)

        configureButtons()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        lifecycleScope.launch {
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                askForPermission.askForBleScanningPermissionIfNeeded(this@ConnectCarActivity,
                    permissionManager)
            }
        }

        lifecycleScope.launch {
            observeSetupStatus.observeConnectionState(Unit).collect {
                onSetupStatusChanged(it)
            }
        }

        setContentView(binding.root)
    }

    /**
     * Device events are handled only while the progress bar is visible, that is, while a connect,
     * poll or setup step is running.
     */
    override fun shouldSkipDeviceEvents(): Boolean {
        return !(binding.progressBar.isVisible)
    }

    override fun onStart() {
        super.onStart()

        // Below Android 12, BLE scanning relies on location, so location settings are checked each
        // time the screen starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LocationHelper.checkLocationSettings(this)
        }
    }

    companion object {
        /**
         * The polling limit per run. Because the count is checked after it is incremented, a run
         * sends at most 9 requests.
         */
        private const val DEFAULT_RETRY_LIMIT = 10
    }
}
