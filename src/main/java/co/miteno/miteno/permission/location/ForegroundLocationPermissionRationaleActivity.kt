/*
 * Shows a rationale screen for foreground location and, on continue, asks for fine and coarse
 * location together. A grant refreshes device feature status and, on Android 10 and above, opens
 * the background location rationale screen. Any kind of denial opens the denied rationale screen
 * instead. The activity finishes after every result, and its result code is fixed before any user
 * action.
 */
package co.miteno.miteno.permission.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import base.ToolbarActivity
import app.galderix.SystemFeatureRepository as DeviceFeaturesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.kodein.di.instance
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.fondesa.kpermissions.PermissionStatus
import permissions.result.PermissionResultChecker.isDenied
import permissions.result.PermissionResultChecker.isGranted
import permissions.result.PermissionResultChecker.isPermanentlyDenied
import permissions.result.PermissionResultChecker.shouldShowRationale
import permissions.ForegroundLocationPermissionsRationaleScreen
import ui.theme.setThemedContent

class ForegroundLocationPermissionRationaleActivity : ToolbarActivity() {

    private val deviceFeaturesRepository by kodein.instance<DeviceFeaturesRepository>()

    companion object Launcher {
        fun launch(activity: Activity) {
            // Started for a result with request code 10, which the calling activity uses to match
            // the reply.
            activity.startActivityForResult(
                Intent(activity, ForegroundLocationPermissionRationaleActivity::class.java),
                10
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enable edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // RESULT_OK is set before the user acts and is never changed. The caller therefore sees OK
        // whether the user grants, denies or closes the screen.
        setResult(Activity.RESULT_OK, Intent())
        setThemedContent {
            ForegroundLocationPermissionsRationaleScreen(
                onPrimaryClick = ::onContinueClick,
                onSecondaryClick = ::onCloseClick
            )
        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onContinueClick() {
        // Both fine and coarse are asked for in one request. isGranted judges the returned list as
        // a whole.
        val request = this
            .permissionsBuilder(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION).build()
        request.addListener(object : PermissionRequest.Listener {
            override fun onPermissionsResult(it: List<PermissionStatus>) {
                if (isGranted(it)) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        deviceFeaturesRepository.refreshStatus()
                    }
                    Logger2.log("ForegroundLocationPermission: Granted")
                    // Below API 29 there is no separate background permission, so the foreground
                    // grant is the last step.
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android 10 and above, background location is asked for in a separate step.
                        BackgroundLocationPermissionRationaleActivity
                            .launch(this@ForegroundLocationPermissionRationaleActivity)
                    }
                } else if (shouldShowRationale(it)) {
                    Logger2.log("ForegroundLocationPermission: ShouldShowRationale")
                    // All three denial branches lead to the same denied screen and differ only in
                    // the log line.
                    openDeniedScreen()
                } else if (isPermanentlyDenied(it)) {
                    Logger2.log("ForegroundLocationPermission: PermanentlyDenied")
                    openDeniedScreen()
                } else if (isDenied(it)) {
                    Logger2.log("ForegroundLocationPermission: Denied")
                    openDeniedScreen()
                }
                // Runs after the next screen has been started, so that screen comes up in place of
                // this one, which closes on every outcome.
                finish()
            }
        })
        request.send()
    }

    private fun openDeniedScreen() {
        // This activity is passed as the context for starting the denied screen.
        LocationPermissionDeniedRationaleActivity.start(this)
    }
}
