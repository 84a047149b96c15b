/*
 * Puts firmware recovery behind a typed code. A matching entry opens FirmwareRecoveryDialog, and
 * any other entry shows an error line. onStart hides that line again each time the screen returns.
 */
package co.miteno.miteno.ui.main.settings

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.companion.CompanionDeviceActivity
import app.ui.firmware.FirmwareRecoveryDialog
import co.miteno.miteno.R

class FirmwareRecoveryActivity : CompanionDeviceActivity() {

    private companion object

    /**
     * Bound in onCreate; onStart and the click handler rely on them being set.
     */
    private lateinit var editFwRecovery: EditText
    private lateinit var txtFwRecoveryIncorrect: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firmware_recovery)
        editFwRecovery = findViewById(R.id.edit_fw_recovery)
        txtFwRecoveryIncorrect = findViewById(R.id.txt_fw_recovery_incorrect)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbar(toolbar)
    }

    override fun onStart() {
        super.onStart()
        // reset the error
        txtFwRecoveryIncorrect.visibility = View.GONE
    }

    fun onBeginClick(view: View) {
        // The text must match exactly, with no trimming, so an otherwise correct entry with a
        // trailing space counts as wrong.
        if (editFwRecovery.text.toString() == "2708") {
            // at this point we can do a firmware recovery
            txtFwRecoveryIncorrect.visibility = View.GONE

            // Each matching click builds a new dialog, bound to this activity and the recovery
            // layout.
            val dialog = FirmwareRecoveryDialog(
                this,
                R.layout.dialog_fw_recovery
            )
            dialog.show()
        } else {
            txtFwRecoveryIncorrect.visibility = View.VISIBLE
        }
    }
}
