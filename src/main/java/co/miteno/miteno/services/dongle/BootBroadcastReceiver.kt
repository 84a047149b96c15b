package co.miteno.miteno.services.dongle

import android.companion.CompanionDeviceManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import app.di.AppModule
import app.ui.observeAssociations
import org.kodein.di.direct
import org.kodein.di.instance

class BootBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LogReporter.getInstance().post(LogEntry.forAndroid("onReceive", "info", "BootBroadcastReceiver"))
        // Companion device setup is only checked from API 31 (S) up. Older devices always start
        // the dongle service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP)) {
                val deviceManager: CompanionDeviceManager = context.getSystemService(
                    Context.COMPANION_DEVICE_SERVICE
                ) as CompanionDeviceManager
                // When companion setup is available, association observing replaces the direct
                // start, and the return skips it.
                deviceManager.observeAssociations()
                return
            }
        }
        DongleConnectionService.start(context, mainThreadHandler)
    }

    /**
     * Resolved lazily on first use in onReceive, using the handler bound under the "UI" tag; the
     * container too is read only then, since a manifest receiver may be created before the
     * application.
     */
    private val mainThreadHandler: Handler by lazy { AppModule.dependencies.direct.instance<Handler>(tag = "UI") }
}
