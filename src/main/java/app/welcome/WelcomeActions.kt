/*
 * Welcome screen actions: Context-taking lifecycle hooks plus a suspending initialize.
 */
package app.welcome

import android.content.Context

interface WelcomeActions  {
    fun onAttach(context: Context)

    fun onStart(context: Context)

    suspend fun initialize()

    fun onStop(context: Context)
}
