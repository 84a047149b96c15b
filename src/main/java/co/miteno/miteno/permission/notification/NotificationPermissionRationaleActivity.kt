/*
 * Shows a rationale screen, then requests the notification-posting permission when the user
 * continues. Continue builds a kpermissions request for that one permission, attaches a listener
 * and then sends it. The listener logs the outcome and finishes the activity. On a full grant it
 * first refreshes the injected SystemFeatureRepository in a coroutine. Close finishes without
 * requesting anything.
 */
package co.miteno.miteno.permission.notification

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
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.allShouldShowRationale
import com.fondesa.kpermissions.anyDenied
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.kodein.di.instance
import ui.permission.NotificationPermissionRationaleScreen
import ui.theme.setThemedContent
import timber.log.Timber

/**
 * The annotation only marks the class for API 33 in lint and adds no version check at run time.
 */
@TargetApi(Build.VERSION_CODES.TIRAMISU)
class NotificationPermissionRationaleActivity : ToolbarActivity() {

    private val deviceFeaturesRepository: SystemFeatureRepository by kodein.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        setThemedContent {
            NotificationPermissionRationaleScreen(
                onContinueClick = ::onContinueClick,
                onCloseClick = ::onCloseClick
            )
        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onContinueClick() {
        // Only one permission is requested, so items carries a single status.
        val permissionRequest = permissionsBuilder(
            "android.permission.POST_NOTIFICATIONS"
        ).build()
        permissionRequest.addListener(object : PermissionRequest.Listener {
            override fun onPermissionsResult(items: List<PermissionStatus>) {
                // In kpermissions the rationale and permanently-denied statuses are kinds of
                // denial. Testing them before anyDenied keeps the more specific log message, and
                // anyDenied catches the plain denial.
                if (items.allGranted()) {
                    // The refresh runs on the IO dispatcher and is not awaited, so finish is
                    // called without waiting for it.
                    lifecycleScope.launch(Dispatchers.IO) {
                        deviceFeaturesRepository.refreshStatus()
                    }
                    Timber.d("NotificationPermission: Granted")
                } else if (items.allShouldShowRationale()) {
                    Timber.d("NotificationPermission: ShouldShowRationale")
                } else if (items.anyPermanentlyDenied()) {
                    Timber.d("NotificationPermission: PermanentlyDenied")
                } else if (items.anyDenied()) {
                    Timber.d("NotificationPermission: Denied")
                }
                // Reached on every outcome, so the screen closes whether or not the permission was
                // granted.
                finish()
            }
        })
        // Issues the permission request once the listener is attached
        permissionRequest.send()
    }

    companion object {

        fun start(activity: Activity) {
            val intent = Intent(activity, NotificationPermissionRationaleActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
