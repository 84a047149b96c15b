package app.resources.ids

import android.content.Context

/**
 * Where the start (splash) screen sends the user: the welcome screen when no session is stored,
 * the main tabs when one is, and the first sign-in step when starting up failed.
 */
interface StartNavigation {
    fun navigateToWelcomeScreen(context: Context)

    fun navigateToFirstSignIn(context: Context)

    fun navigateToMainTab(context: Context)
}
