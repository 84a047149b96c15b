/*
 * Implements StartNavigation with one method for each start destination: the welcome screen, first
 * sign-in or the main tabs.
 */
package app.framework

import android.content.Context
import android.content.Intent
import app.resources.ids.StartNavigation as ThRepositoryType
import co.miteno.miteno.ui.main.MainTabActivity
import co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenActivity
import co.miteno.ui.welcomeScreen.WelcomeScreenActivity

class AndroidStartNavigation : ThRepositoryType {
    override fun navigateToWelcomeScreen(context: Context) {
        // None of the three methods sets intent flags, so each screen opens on the caller's task
        // with the caller kept below it.
        context.startActivity(Intent(context, WelcomeScreenActivity::class.java))
    }

    override fun navigateToFirstSignIn(context: Context) {
        context.startActivity(Intent(context, FirstSignInScreenActivity::class.java))
    }

    override fun navigateToMainTab(context: Context) {
        context.startActivity(Intent(context, MainTabActivity::class.java))
    }
}
