/*
 * Shows the calibration screen. After the user confirms a reset in a dialog, it calls resume on
 * the vehicle connection's host adapter.
 */
package co.miteno.miteno.ui.main.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.companion.setupToolbar
import app.datastore2.VehicleConnectionManager
import co.miteno.miteno.R

class CalibrationActivity : AppCompatActivity() {

    /**
     * Loaded once in onCreate and reused every time the reset dialog opens.
     */
    private lateinit var strAlertTitle: String
    private lateinit var strAlertBtn: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calibration)
        strAlertTitle = resources.getString(R.string.calibration_alert_title)
        strAlertBtn = resources.getString(R.string.calibration_alert_btn)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbar(this, toolbar)
    }

    /**
     * Public, with one View parameter and no listener set in this class: the form a layout onClick
     * attribute calls. Cancel has a null listener, so it only closes the dialog.
     */
    fun onResetClick(view: View) {
        AlertDialog.Builder(this)
            .setTitle(strAlertTitle)
            .setPositiveButton(strAlertBtn, this::onResetConfirmed)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun onResetConfirmed(dialog: DialogInterface, which: Int) {
        // With no host adapter, the safe call makes the confirm button do nothing.
        VehicleConnectionManager.getInstance().hostAdapter?.resume()
    }
}
