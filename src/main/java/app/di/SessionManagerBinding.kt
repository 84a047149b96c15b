package app.di

import app.datastore2.SessionManager
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for SessionManager singleton.
 */
internal object SessionManagerBinding : (j_2<out Any>) -> SessionManager {
    override fun invoke(context: j_2<out Any>): SessionManager {
        // The context is unused; the SessionManager always comes from
        // SessionManager.getInstance().
        return SessionManager.getInstance()
    }
}
