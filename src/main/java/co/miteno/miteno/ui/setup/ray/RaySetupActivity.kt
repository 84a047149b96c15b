/*
 * Shows the ray setup screen and moves on from it: the continue handler opens the positioning
 * screen and the done handler opens the setup-complete screen, both through one helper.
 */
package co.miteno.miteno.ui.setup.ray

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.miteno.miteno.R
import co.miteno.miteno.ui.setup.SetupCompleteActivity

class RaySetupActivity : AppCompatActivity() {

    /**
     * No flags are set and finish is never called, so this screen stays on the back stack under
     * the one it opens.
     */
    private fun openActivity(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }

    fun continueClicked(view: View) {
        openActivity(PositioningTheRayActivity::class.java)
    }

    fun doneClicked(view: View) {
        openActivity(SetupCompleteActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ray_setup)
    }
}
