/*
 * Shows a Compose rationale screen about battery optimization. "Continue" opens the system
 * settings list for ignoring battery optimizations and then closes this screen. "Close" only
 * closes it. `start` launches the screen with a plain explicit intent.
 */
package co.miteno.miteno.permission.batteryOptimization

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import base.ToolbarActivity
import permissions.BatteryOptimizationPermissionsRationaleScreen

@TargetApi(Build.VERSION_CODES.TIRAMISU)
class BatteryOptimizationWhitelistActivity : ToolbarActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, BatteryOptimizationWhitelistActivity::class.java))
        }
    }

    private fun onContinueClick() {
        // This generic settings action opens the system list rather than a per-package request, so
        // no package URI is attached.
        val intent = Intent().apply {
            action = ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
        }

        startActivity(intent)
        // Finishing right after launching settings means the user comes back to the previous
        // screen, not to this rationale.
        finish()
    }

    private fun onCloseClick() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before `super.onCreate`, so the window stops fitting system windows and the
        // Compose content is laid out behind the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            BatteryOptimizationPermissionsRationaleScreen(
                onPrimaryClick = ::onContinueClick,
                onSecondaryClick = ::onCloseClick
            )
        }
    }
}
