/*
 * Shows the Bluetooth rationale as a themed Compose screen and, on continue, asks for the three
 * Android 12 Bluetooth runtime permissions in one kpermissions request built for that tap. The
 * request's listener uses PermissionResultChecker to sort the combined result into granted,
 * permanently denied or otherwise denied. Each branch logs its outcome, and then the activity
 * finishes. The Launcher companion starts it from another activity.
 */
package co.miteno.miteno.permission.bluetooth

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.galderix.SystemFeatureRepository
import base.ToolbarActivity
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.kodein.di.instance
import permissions.BluetoothPermissionsRationaleScreen
import permissions.result.PermissionResultChecker
import ui.theme.setThemedContent

/**
 * Explains why the app needs the Bluetooth permissions (Android 12 and later) and asks for them
 * on continue: granted refreshes the system features, denied for good opens the denied
 * instructions. The screen closes on every outcome.
 */
@TargetApi(Build.VERSION_CODES.S)
class BluetoothPermissionRationaleActivity : ToolbarActivity() {

    /**
     * Resolved lazily from the activity's kodein container the first time it is read, which here
     * happens only after a grant.
     */
    private val deviceFeaturesRepository: SystemFeatureRepository by kodein.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before super.onCreate and before the content is set, so the
        // Compose screen is laid out under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setThemedContent {
            BluetoothPermissionsRationaleScreen(
                onPrimaryClick = ::onContinueClick,
                onSecondaryClick = ::onCloseClick,
            )
        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onContinueClick() {
        // A fresh request is built on every tap. All three permissions travel together, so the
        // listener receives a single list with one status per permission.
        val request = permissionsBuilder(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
        ).build()
        request.addListener(object : PermissionRequest.Listener {
            override fun onPermissionsResult(result: List<PermissionStatus>) {
                // The checks run in order. A permanent denial opens the denied-instructions screen
                // only when the result is not granted, and any other refusal only logs.
                if (PermissionResultChecker.isGranted(result)) {
                    // The status refresh is launched on the IO dispatcher, so the listener does
                    // not block the main thread with it.
                    lifecycleScope.launch(Dispatchers.IO) { deviceFeaturesRepository.refreshStatus() }
                    Logger2.log("BluetoothPermission: Granted")
                } else if (PermissionResultChecker.isPermanentlyDenied(result)) {
                    Logger2.log("BluetoothPermission: PermanentlyDenied")
                    // Started from this activity before it finishes, so the denied-instructions
                    // screen takes its place.
                    BluetoothPermissionDeniedRationaleActivity.start(this@BluetoothPermissionRationaleActivity)
                } else {
                    Logger2.log("BluetoothPermission: Denied")
                }
                // Reached on all three branches, so the rationale screen never stays open once the
                // system dialog has answered.
                finish()
            }
        })
        // The listener is added before send, so the result has somewhere to go.
        request.send()
    }

    /**
     * Because the companion is named Launcher, Java callers reach the method as
     * BluetoothPermissionRationaleActivity.Launcher.launch.
     */
    companion object Launcher {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, BluetoothPermissionRationaleActivity::class.java))
        }
    }
}
