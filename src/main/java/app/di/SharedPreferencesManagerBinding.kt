package app.di

import preferences.SharedPreferencesManager
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for SharedPreferencesManager singleton.
 */
internal object SharedPreferencesManagerBinding :
    (j_2<out Any>) -> SharedPreferencesManager {
    override fun invoke(context: j_2<out Any>): SharedPreferencesManager {
        // The context is unused; every call returns SharedPreferencesManager.getInstance().
        return SharedPreferencesManager.getInstance()
    }
}
