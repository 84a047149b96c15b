/*
 * Shows a rationale screen once location permission has been denied, offering two actions.
 * Continue asks the injected AskForPermission to open the app's settings and then closes this
 * activity. Close just finishes. Other activities open it through start().
 */
package co.miteno.miteno.permission.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import base.ToolbarActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance
import permission.AskForPermission
import permissions.LocationPermissionDeniedRationaleScreen
import ui.theme.setThemedContent

class LocationPermissionDeniedRationaleActivity : ToolbarActivity() {

    private val askForPermission: AskForPermission by kodein.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window lays its content out edge to edge, behind the
        // system bars, from the first layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setThemedContent {
            LocationPermissionDeniedRationaleScreen(
                onPrimaryAction = ::onContinueClick,
                onSecondaryAction = ::onCloseClick
            )
        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onContinueClick() {
        // finish runs inside the same coroutine, so it happens only after openAppSettings has
        // returned.
        lifecycleScope.launch {
            askForPermission.openAppSettings(this@LocationPermissionDeniedRationaleActivity)
            finish()
        }
    }

    companion object {

        /**
         * Starts a plain intent with no extras, so the screen needs no input from the caller.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, LocationPermissionDeniedRationaleActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
