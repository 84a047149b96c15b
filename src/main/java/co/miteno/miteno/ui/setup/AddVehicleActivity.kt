/*
 * Shows the introduction step of adding a vehicle. onCreate sets the layout and toolbar, and every
 * resume reports the screen to the application's tracking. The continue action opens
 * VehicleMakeActivity.
 */
package co.miteno.miteno.ui.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import app.companion.setupToolbar

class AddVehicleActivity : AppCompatActivity() {
    /**
     * The View parameter is not used; the method only starts the next setup screen.
     */
    fun addVehicleContinueClicked(view: View) {
        startActivity(Intent(this, VehicleMakeActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_addvehicle)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(this, toolbar)
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs in onResume, so returning to this screen reports it again.
        MiteNoApplication.getInstance().trackActivityScreen(this, "Add vehicle - Introduction")
    }

    companion object {
        /**
         * Builds a plain intent with no extras for callers outside this activity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AddVehicleActivity::class.java)
        }
    }
}
