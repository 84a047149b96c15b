/*
 * Runs the QR scanning screen of vehicle setup. The view model holds the screen state and emits
 * events, and this activity turns them into launching the scanner or opening the system settings,
 * dongle installation or PIN screens. Scan outcomes come back through the result launcher into the
 * view model. Each resume stores a vehicle taken from the launch extras or from the current user,
 * and suspends the vehicle service connector.
 */
package co.miteno.miteno.vehicleSetup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import base.ToolbarActivity
import co.miteno.miteno.R
import co.miteno.miteno.ui.setup.InstallDongleActivity
import co.miteno.miteno.ui.setup.PINActivity
import app.vehicle3.getCurrentUserDomainId
import app.ralletra.SetRalleTraFromVehicle
import databinding.ScanQrCodeBinding
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanCustomCode
import io.github.g00fy2.quickie.config.BarcodeFormat
import io.github.g00fy2.quickie.config.ScannerConfig
import user.current.CurrentUserResolver as GetCurrentUserDomainLegacy
import app.datastore2.VehicleConnectionManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ScanQrCodeActivity : ToolbarActivity() {
    private lateinit var binding: ScanQrCodeBinding
    /**
     * Taken from the CODE extra. If extras exist without that key, Bundle.getInt yields 0, so the
     * current-user branch runs. With no extras at all it stays null and nothing is stored.
     */
    private var code: Int? = null
    private var vehicle: String? = null

    private val viewModel by viewModels<ScanQrCodeViewModel>()
    private val getCurrentUserDomainLegacy by kodein.instance<GetCurrentUserDomainLegacy>()
    private val setRalleTraFromVehicleDomain by kodein.instance<SetRalleTraFromVehicle>()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is created.
     */
    private val qrScanLauncher = registerForActivityResult(ScanCustomCode(), ::handleResult)

    /**
     * Cancellation and scanner errors both end as a scan failure. A missing camera permission gets
     * its own state, which can lead to the settings event.
     */
    private fun handleResult(result: QRResult) {
        when (result) {
            is QRResult.QRSuccess -> viewModel.onQrCodeScanned(result.content.rawValue)
            QRResult.QRUserCanceled -> viewModel.showScanFailed()
            QRResult.QRMissingPermission -> viewModel.showCameraPermissionDenied()
            is QRResult.QRError -> viewModel.showScanFailed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_sq_code)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        code = intent.extras?.getInt("CODE")
        vehicle = intent.extras?.getString("VEHICLE")

        // Observing with the activity as owner stops delivery once it is destroyed. Any event not
        // listed here is ignored.
        viewModel.events.observe(this) { direction ->
            when (direction) {
                ScanQrCodeViewModel.ScanEvent.OpenQrCodeScanner -> launchQrScanner()
                ScanQrCodeViewModel.ScanEvent.RequestCameraPermission -> openAppSettings()
                ScanQrCodeViewModel.ScanEvent.ObdPortLocationInformation -> openInstallDongle()
                ScanQrCodeViewModel.ScanEvent.EnterPinManually -> openPinActivity()
                else -> Unit
            }
        }
    }

    private fun launchQrScanner() {
        qrScanLauncher.launch(
            ScannerConfig.build {
                // Only QR codes are decoded, so other barcode types on the adapter are not read.
                setBarcodeFormats(listOf(BarcodeFormat.FORMAT_QR_CODE))
                setOverlayStringRes(R.string.scan_qr_code_on_your_adapter)
                setHapticSuccessFeedback(false)
                setShowTorchToggle(true)
            },
        )
    }

    /**
     * Opens this app's details page in system settings, where the user can grant the camera
     * permission by hand.
     */
    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:$packageName")
        }
        startActivity(intent)
    }

    private fun openInstallDongle() {
        startActivity(Intent(this, InstallDongleActivity::class.java))
    }

    private fun openPinActivity() {
        startActivity(PINActivity.newIntent(this))
    }

    override fun onResume() {
        super.onResume()
        setRalleTraIfNeeded()
        // Set on every resume. Only the back press below clears it again.
        VehicleConnectionManager.getInstance().serviceConnector.setSuspended(true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the back press is handled. It is the only place in this activity that lifts
        // the suspension.
        VehicleConnectionManager.getInstance().serviceConnector.setSuspended(false)
    }

    // Stores the pending vehicle in the background while the screen continues.
    private fun setRalleTraIfNeeded() {
        if (code == 1 && vehicle != null) {
            // The store runs off the main thread on every resume, including the return from the
            // scanner.
            lifecycleScope.launch(Dispatchers.IO) { vehicle?.let { setRalleTraFromVehicleDomain(it) } }
        } else if (code == 0) {
            // Stores nothing when the current user has no domain id.
            val currentVehicleDomainId = getCurrentUserDomainId(getCurrentUserDomainLegacy) ?: return
            lifecycleScope.launch(Dispatchers.IO) { setRalleTraFromVehicleDomain(currentVehicleDomainId) }
        }
    }

    companion object {
        /**
         * Sets CODE to 1 so that onResume stores the given vehicle. A null vehicle means nothing
         * is stored.
         */
        fun start(activity: Activity, vehicle: String?) {
            val intent = Intent(activity, ScanQrCodeActivity::class.java)
            intent.putExtra("CODE", 1)
            intent.putExtra("VEHICLE", vehicle)
            activity.startActivity(intent)
        }
    }
}
