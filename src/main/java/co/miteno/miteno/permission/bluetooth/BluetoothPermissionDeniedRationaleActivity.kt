/*
 * Shows a Compose rationale screen after Bluetooth permissions were denied. The primary action
 * sends the user to this app's system settings through the injected `AskForPermission`, in a
 * lifecycle-bound coroutine, and then closes the screen. The secondary action just closes it.
 */
package co.miteno.miteno.permission.bluetooth

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import base.ToolbarActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance
import permission.AskForPermission
import permissions.BluetoothPermissionsDeniedRationaleView

@TargetApi(Build.VERSION_CODES.S)
class BluetoothPermissionDeniedRationaleActivity : ToolbarActivity() {

    /**
     * Looked up lazily from the activity's `kodein` container on first use, which happens only
     * when the settings button is pressed.
     */
    private val askForPermission: AskForPermission by kodein.instance()

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, BluetoothPermissionDeniedRationaleActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before `super.onCreate` and `setContent`, so the composable draws
        // behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            BluetoothPermissionsDeniedRationaleView(
                onPrimaryClick = ::onOpenAppSettings,
                onSecondaryClick = ::onCloseClick
            )
        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onOpenAppSettings() {
        // `lifecycleScope` cancels this coroutine if the activity is destroyed. `finish` runs only
        // after `openAppSettings` has returned within the same coroutine.
        lifecycleScope.launch {
            askForPermission.openAppSettings(this@BluetoothPermissionDeniedRationaleActivity)
            finish()
        }

    }
}
