/*
 * Supplies the SharedPreferencesManager from SharedPreferencesManager.getInstance(). Nothing is
 * resolved from the binding context, so this binding has no container dependencies.
 */
package app.di

import preferences.SharedPreferencesManager
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for SharedPreferencesManager singleton.
 */
internal object SharedPreferencesManagerBinding :
    (NoArgBindingDI<out Any>) -> SharedPreferencesManager {
    override fun invoke(context: NoArgBindingDI<out Any>): SharedPreferencesManager {
        return SharedPreferencesManager.getInstance()
    }
}
