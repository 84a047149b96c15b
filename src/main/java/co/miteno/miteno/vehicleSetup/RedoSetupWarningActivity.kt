/*
 * Shows a warning screen before vehicle setup is redone for the VIN passed in the VEHICLE extra.
 * Cancel closes the screen. Continue runs the injected DeleteRalleTra in a lifecycle coroutine and
 * then opens ScanQrCodeActivity with that VIN, even if the deletion throws. The started flag stops
 * a second tap from running the sequence again.
 */
package co.miteno.miteno.vehicleSetup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ralletra.DeleteRalleTra
import base.ToolbarActivity
import co.miteno.miteno.R
import databinding.PopupBinding
import kotlinx.coroutines.launch
import org.kodein.di.instance

class RedoSetupWarningActivity : ToolbarActivity() {
    /**
     * Kodein resolves this lazily, on first use.
     */
    private val deleteRalleTra: DeleteRalleTra by kodein.instance()
    private lateinit var binding: PopupBinding
    private var started = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_redo_setup_warning)
        binding.lifecycleOwner = this

        binding.run {
            cancelButton.setOnClickListener { onCancelClicked(it) }
            continueButton.setOnClickListener { onRedoClicked(it) }
        }
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onRedoClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val vin = intent.extras?.getString("VEHICLE")
        // With no VIN, continue acts like cancel and nothing is deleted.
        if (started || vin == null) {
            finish()
            return
        }

        started = true
        lifecycleScope.launch {
            try {
                deleteRalleTra()
            } finally {
                scanQrCode(vin)
            }
        }
    }

    private fun scanQrCode(vin: String) {
        ScanQrCodeActivity.start(this@RedoSetupWarningActivity, vin)
    }

    companion object {
        fun start(activity: Activity, vehicle: String?) {
            val intent = Intent(activity, RedoSetupWarningActivity::class.java)
            // A null vehicle is still put in the extra, and onRedoClicked then only finishes.
            intent.putExtra("VEHICLE", vehicle)
            activity.startActivity(intent)
        }
    }
}
