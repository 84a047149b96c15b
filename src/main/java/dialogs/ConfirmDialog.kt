package dialogs

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.datastore2.FirmwareUpdater
import co.miteno.miteno.R

/**
 * Asks whether to install the dongle's pending firmware update now (from the trip list's summary
 * row); yes starts the installation.
 */
class ConfirmDialog(private val activity: Activity?, private val context: Context?) {

    fun show() {
        val host = activity ?: context ?: return
        AlertDialog.Builder(host)
            .setTitle(R.string.firmware_update_confirm_title)
            .setMessage(host.getString(R.string.firmware_update_confirm_message, FirmwareUpdater.getInstance().storedVersion))
            .setPositiveButton(R.string.firmware_update_install) { _, _ -> FirmwareUpdater.getInstance().beginInstallation() }
            .setNegativeButton(R.string.main_tab_later, null)
            .show()
    }
}
