/*
 * Shows the current vehicle's firmware version, or a not-synced note with an explanation, and
 * opens the recovery screen on request.
 */
package co.miteno.miteno.ui.main.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.companion.setupToolbar
import app.di.ServiceLocator
import app.vehicle3.getCurrentUserVehicle
import co.miteno.miteno.R
import user.current.CurrentUserResolver

class FirmwareSettingsActivity : AppCompatActivity() {

    private lateinit var txtFwVersion: TextView
    private lateinit var txFirmwareUnknownExplanation: TextView
    /**
     * Passed to getCurrentUserVehicle each time the screen starts.
     */
    private val getCurrentUserDomainLegacy = ServiceLocator.getService(CurrentUserResolver::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firmware_settings)
        txtFwVersion = findViewById(R.id.txt_fw_version)
        txFirmwareUnknownExplanation = findViewById(R.id.firmware_unknown_explanation)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbar(this, toolbar)
    }

    /**
     * Public, with a View parameter and no listener set here: the form a layout onClick attribute
     * calls.
     */
    fun onFwRecoveryClick(view: View) {
        startActivity(Intent(this, FirmwareRecoveryActivity::class.java))
    }

    override fun onStart() {
        super.onStart()

        // Read in onStart, not onCreate, so the version is looked up again each time the screen
        // becomes visible, such as on return from the recovery screen.
        val userVehicle = getCurrentUserVehicle(getCurrentUserDomainLegacy)
        if (userVehicle?.firmwareVersion != null) {
            txtFwVersion.text = userVehicle.firmwareVersion
            txFirmwareUnknownExplanation.visibility = View.GONE
        } else {
            txtFwVersion.text = getString(R.string.not_synced)
            txFirmwareUnknownExplanation.visibility = View.VISIBLE
        }
    }

}
