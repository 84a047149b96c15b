package co.miteno.miteno.permission.hibernation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.galderix.SystemFeatureRepository
import base.ToolbarActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance
import permission.HibernationManager
import permissions.HibernationPermissionsRationaleScreen
import ui.theme.setThemedContent

/**
 * Explains why the app must be exempt from hibernation (the system removes the permissions of
 * apps unused for months) and opens the system's unused-app settings on continue; on return the
 * system features are refreshed and the screen closes.
 */
class HibernationWhitelistActivity : ToolbarActivity() {

    private val hibernationManager: HibernationManager by kodein.instance()
    private val deviceFeaturesRepository: SystemFeatureRepository by kodein.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setThemedContent {
            HibernationPermissionsRationaleScreen(
                onPrimaryAction = ::onContinueClick,
                onSecondaryAction = ::finish,
            )
        }
    }

    private fun onContinueClick() {
        hibernationManager.openUnusedAppSettings(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == HibernationManager.REQUEST_CODE_UNUSED_APP_SETTINGS) {
            lifecycleScope.launch {
                deviceFeaturesRepository.refreshStatus()
                finish()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HibernationWhitelistActivity::class.java))
        }
    }
}
