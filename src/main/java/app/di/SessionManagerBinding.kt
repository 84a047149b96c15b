/*
 * Supplies the SessionManager returned by SessionManager.getInstance(). The binding context passed
 * in is not read.
 */
package app.di

import app.datastore2.SessionManager
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for SessionManager singleton.
 */
internal object SessionManagerBinding : (NoArgBindingDI<out Any>) -> SessionManager {
    override fun invoke(context: NoArgBindingDI<out Any>): SessionManager {
        return SessionManager.getInstance()
    }
}
