/*
 * Constructs a new SettingsRealmStore with its no-argument constructor on each invocation, without
 * reading the binding context.
 */
package app.di

import app.datastore2.SettingsRealmStore
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for SettingsRealmStore singleton.
 */
internal object SettingsRealmStoreBinding : (NoArgBindingDI<out Any>) -> SettingsRealmStore {
    override fun invoke(context: NoArgBindingDI<out Any>): SettingsRealmStore {
        return SettingsRealmStore()
    }
}
