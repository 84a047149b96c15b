/*
 * Maps the two lifecycle events to screens: attach restarts the app at the welcome screen, and
 * detach opens the add-vehicle screen.
 */
package app.framework

import android.content.Context
import android.content.Intent
import app.signup.di.ScreenLifecycleListener
import co.miteno.miteno.ui.setup.AddVehicleActivity
import co.miteno.ui.welcomeScreen.WelcomeScreenActivity

class AndroidAddVehicleNavigation : ScreenLifecycleListener {
    override fun attach(context: Context) {
        val navigationIntent = Intent(context, WelcomeScreenActivity::class.java).apply {
            // CLEAR_TASK combined with NEW_TASK removes every existing activity in the task, so
            // Back cannot return to anything behind the welcome screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(navigationIntent)
    }

    override fun detach(context: Context) {
        context.startActivity(Intent(context, AddVehicleActivity::class.java))
    }
}
