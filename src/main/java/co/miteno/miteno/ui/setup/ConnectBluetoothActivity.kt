package co.miteno.miteno.ui.setup

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.companion.CompanionDeviceActivity
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import app.domain.model.RalleTra
import app.location2.LocationHelper
import app.responses.StatusPacket
import ble.pairing.PairingStatus
import runtimepermission.PermissionManager
import app.ralletra.GetOrCreateRalleTraForCurrentUser
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import permission.AskForPermission
import app.datastore2.VehicleConnectionManager as DongleConnectionManager
import usecase.connection.ObserveConnectionStateUseCase as ObserveSetupStatus
import databinding.ConnectBluetoothBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ConnectBluetoothActivity : CompanionDeviceActivity() {

    private val permissionManager: PermissionManager by instance()
    private val observeSetupStatus: ObserveSetupStatus by instance()
    private val dongleConnectionManager: DongleConnectionManager by instance()
    private val askForPermission: AskForPermission by instance()
    private val getOrCreateRalleTraForCurrentUser: GetOrCreateRalleTraForCurrentUser by instance()
    /**
     * Null until onResume runs. Each resume replaces it, and startAuthentication passes whatever
     * value it holds at that moment.
     */
    private var ralleTra: RalleTra? = null

    private lateinit var binding: ConnectBluetoothBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectBluetoothBinding.inflate(layoutInflater)
        setupViews()
        // The permission request runs on the IO dispatcher inside lifecycleScope, so destroying
        // the activity cancels it.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                askForPermission.askForBleScanningPermissionIfNeeded(
                    this@ConnectBluetoothActivity,
                    permissionManager
                )
            }
        }
        // Collects connection states for as long as the activity lives. Each state goes through
        // onPairingStatus, which moves the view update onto the UI thread.
        lifecycleScope.launch {
            observeSetupStatus.observeConnectionState(Unit).collect {
                onPairingStatus(it)
            }
        }
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        MiteNoApplication.getInstance().trackActivityScreen(
            this,
            "Add vehicle - Connect Bluetooth details"
        )
        // runBlocking makes onResume wait for the use case to return. The value is fetched again
        // on every resume.
        ralleTra = runBlocking { getOrCreateRalleTraForCurrentUser() }
    }

    override fun onStart() {
        super.onStart()
        // Before Android 12 (S), BLE scanning depends on location, so location settings are
        // checked only on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LocationHelper.checkLocationSettings(this)
        }
    }

    // Skip device events unless a connection attempt is in progress
    override fun shouldSkipDeviceEvents(): Boolean {
        return !isProgressVisible
    }

    /**
     * Hiding the progress bar ends the attempt. isProgressVisible then turns false, so later
     * status updates are ignored and shouldSkipDeviceEvents returns true.
     */
    private fun onConnectionResult(
        success: Boolean,
        packet: StatusPacket?,
        status: PairingStatus?
    ) {
        binding.bleProgressBar.visibility = View.GONE
        if (success) {
            runOnUiThread { showConnected() }
        } else {
            runOnUiThread { showConnectionFailed(status) }
        }
    }

    private fun showConnected() {
        binding.messageText.setText(R.string.connected_exclamation)
        binding.secondButton.isEnabled = true
        binding.secondButton.visibility = View.VISIBLE
    }

    /**
     * Hides Continue, then maps the failure to a message. For example,
     * INSUFFICIENT_PERMISSION_ERROR shows the Bluetooth permission message on Android 12 and
     * later, and the location message below it.
     */
    private fun showConnectionFailed(status: PairingStatus?) {
        binding.secondButton.isEnabled = false
        binding.secondButton.visibility = View.GONE
        when (status) {
            null -> binding.messageText.setText(R.string.error_please_retry)
            PairingStatus.AUTH_FAILED_BAD_PIN_ERROR ->
                binding.messageText.setText(R.string.please_check_pin_and_retry)
            PairingStatus.BLE_OFF_ERROR ->
                binding.messageText.setText(R.string.error_please_turn_on_bluetooth)
            PairingStatus.INSUFFICIENT_PERMISSION_ERROR ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    binding.messageText.setText(R.string.error_missing_bluetooth_permission)
                } else {
                    binding.messageText.setText(R.string.error_missing_location_permission)
                }
            else -> binding.messageText.setText(R.string.error_please_retry)
        }
    }

    private fun openActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    /**
     * Sets the starting state: only Connect is usable, and there is no progress bar and no
     * Continue button.
     */
    private fun setupViews() {
        binding.firstButton.isEnabled = true
        binding.firstButton.setText(R.string.connect)
        binding.messageText.setText(R.string.plug_miteno_then_connect)
        binding.secondButton.isEnabled = false
        binding.secondButton.visibility = View.GONE
        binding.bleProgressBar.visibility = View.GONE
        binding.firstButton.setOnClickListener {
            onConnectClicked()
        }
        binding.secondButton.setOnClickListener {
            onContinueClicked()
        }
    }

    /**
     * The progress bar's visibility serves as the "attempt in progress" flag that
     * shouldSkipDeviceEvents and updateStatusText read.
     */
    private val isProgressVisible: Boolean
        get() = binding.bleProgressBar.visibility == View.VISIBLE

    /**
     * Each click starts a fresh attempt. If an earlier attempt succeeded, Continue is hidden again
     * until the next success.
     */
    private fun onConnectClicked() {
        LogReporter.getInstance().post(
            LogEntry.forAndroid(
                "ConnectBluetoothActivity setUpVehicleConnectOnClicked",
                "info",
                "App"
            )
        )
        binding.secondButton.isEnabled = false
        binding.secondButton.visibility = View.GONE
        binding.firstButton.setText(R.string.retry)
        binding.messageText.setText(R.string.starting)
        // The progress bar must be visible before authentication starts. Otherwise
        // updateStatusText would drop the first status updates.
        binding.bleProgressBar.visibility = View.VISIBLE
        startAuthentication()
    }

    private fun onContinueClicked() {
        LogReporter.getInstance().post(
            LogEntry.forAndroid(
                "ConnectBluetoothActivity setUpVehicleContinueOnClicked",
                "info",
                "App"
            )
        )
        openActivity(ConnectCarActivity::class.java)
    }

    private fun updateStatusText(status: PairingStatus) {
        // Status events that arrive while no attempt is running leave the text unchanged.
        if (!isProgressVisible)
            return
        when (status) {
            PairingStatus.AUTHENTICATING -> binding.messageText.setText(R.string.sending_pin)

            PairingStatus.BLE_CONNECTING -> binding.messageText.setText(R.string.connecting)

            PairingStatus.SCANNING -> binding.messageText.setText(R.string.scanning_for_miteno)

            else -> {}
        }
    }

    /**
     * Can be called from any thread, because the text change is posted to the UI thread.
     */
    fun onPairingStatus(status: PairingStatus) {
        runOnUiThread { updateStatusText(status) }
    }

    /**
     * Restarts authentication with the current ralleTra. The callback's result decides between the
     * connected view and the failure view.
     */
    fun startAuthentication() {
        dongleConnectionManager.restartAuthenticate(ralleTra) { success, statusPacket, status ->
            onConnectionResult(success, statusPacket, status)
        }
    }
}
