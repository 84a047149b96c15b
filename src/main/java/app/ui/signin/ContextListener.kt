/*
 * A pair of callbacks that receive a Context on attach and on detach.
 */
package app.ui.signin

import android.content.Context

interface ContextListener {
    fun onAttach(context: Context)
    fun onDetach(context: Context)
}
