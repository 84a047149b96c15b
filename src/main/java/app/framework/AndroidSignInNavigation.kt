/*
 * Picks the next screen when the sign-in context changes: attach starts the first sign-in screen,
 * and detach starts the main tabs.
 */
package app.framework

import android.content.Context
import android.content.Intent
import app.ui.signin.ContextListener
import co.miteno.miteno.ui.main.MainTabActivity
import co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenActivity

class AndroidSignInNavigation : ContextListener {

    override fun onAttach(context: Context) {
        val navigationIntent = Intent(context, FirstSignInScreenActivity::class.java).apply {
            // Both methods clear the task and start a new one, so the target activity becomes the
            // task root and earlier screens are removed from the back stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(navigationIntent)
    }

    override fun onDetach(context: Context) {
        val navigationIntent = Intent(context, MainTabActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(navigationIntent)
    }
}
