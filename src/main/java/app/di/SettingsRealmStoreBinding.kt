package app.di

import app.datastore2.SettingsRealmStore
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for SettingsRealmStore singleton.
 */
internal object SettingsRealmStoreBinding : (j_2<out Any>) -> SettingsRealmStore {
    override fun invoke(context: j_2<out Any>): SettingsRealmStore {
        // Constructs a new SettingsRealmStore on every call and takes nothing from the context.
        return SettingsRealmStore()
    }
}
