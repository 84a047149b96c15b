/*
 * Supplies FeatureSettings from FeatureSettings.getInstance() and ignores the binding context. It
 * differs from the companion binding only in which factory it calls.
 */
package app.di

import app.concurrent.FeatureSettings
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for FeatureSettings provider.
 */
internal object FeatureSettingsProviderBinding :
    (NoArgBindingDI<out Any>) -> FeatureSettings {
    override fun invoke(provider: NoArgBindingDI<out Any>): FeatureSettings {
        return FeatureSettings.getInstance()
    }
}
