/*
 * Shows a rationale screen for background location and, when the user taps continue, asks for
 * location permissions through kpermissions. On API 30 and above the request is chained: fine and
 * coarse first, then background only if those are granted. Below that, all three go out together.
 * Every path ends in the shared listener, which logs the outcome, refreshes device feature status
 * on a grant, and finishes the activity.
 */
package co.miteno.miteno.permission.location

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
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
import permissions.result.PermissionResultChecker
import permissions.BackgroundLocationPermissionsRationaleScreen
import ui.theme.setThemedContent

/**
 * ACCESS_BACKGROUND_LOCATION only exists from API 29, so the class is marked for that level; its
 * only caller here launches it only when SDK_INT is at least Q.
 */
@TargetApi(Build.VERSION_CODES.Q)
class BackgroundLocationPermissionRationaleActivity : ToolbarActivity() {

    /**
     * Resolved lazily through Kodein and used only after a grant, to reload the feature status.
     */
    private val deviceFeaturesRepository by kodein.instance<DeviceFeaturesRepository>()

    companion object Launcher {
        fun launch(activity: Activity) {
            // Started without a request code, so the launching activity gets no result back from
            // this screen.
            activity.startActivity(Intent(activity, BackgroundLocationPermissionRationaleActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enable edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setThemedContent {
            BackgroundLocationPermissionsRationaleScreen(
                onPrimaryClick = ::onContinueClick,
                onSecondaryClick = ::onCloseClick
            )
        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onContinueClick() {
        // Below API 30, fine and coarse are asked for again alongside background, and isGranted
        // judges the whole result list together. From API 30 the system ignores that joint request,
        // so fine and coarse are asked for first and background on its own once they are granted.
        val listener = object : PermissionRequest.Listener {
            override fun onPermissionsResult(it: List<PermissionStatus>) {
                // The checks run in order and the first match wins. If none match, nothing is
                // logged and the activity only finishes.
                if (PermissionResultChecker.isGranted(it)) {
                    // The refresh runs on the IO dispatcher so the permission callback on the main
                    // thread is not held up.
                    lifecycleScope.launch(Dispatchers.IO) {
                        deviceFeaturesRepository.refreshStatus()
                    }
                    Logger2.log(" BackgroundLocationPermission: Granted")
                } else if (PermissionResultChecker.shouldShowRationale(it)) {
                    Logger2.log(" BackgroundLocationPermission: ShouldShowRationale")
                    // Do nothing
                } else if (PermissionResultChecker.isPermanentlyDenied(it)) {
                    Logger2.log(" BackgroundLocationPermission: PermanentlyDenied")
                    // Do nothing
                } else if (PermissionResultChecker.isDenied(it)) {
                    Logger2.log(" BackgroundLocationPermission: Denied")
                    // Do nothing
                }
                // Reached after every branch, so one attempt, whether granted or not, always
                // closes the screen.
                finish()
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val foreground = permissionsBuilder(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).build()
            foreground.addListener(object : PermissionRequest.Listener {
                override fun onPermissionsResult(it: List<PermissionStatus>) {
                    // If the foreground pair is not granted, its own result goes to the shared
                    // listener, which logs and finishes. Background is then never asked for.
                    if (!PermissionResultChecker.isGranted(it)) return listener.onPermissionsResult(it)
                    // This request is built only after the foreground grant, so it goes out as a
                    // separate dialog.
                    val background = permissionsBuilder(Manifest.permission.ACCESS_BACKGROUND_LOCATION).build()
                    background.addListener(listener)
                    background.send()
                }
            })
            foreground.send()
            // The early return keeps the API 30 path from also sending the joint request below.
            return
        }
        val request = permissionsBuilder(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ).build()
        request.addListener(listener)
        request.send()
    }
}
