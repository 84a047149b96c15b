package app.di

import app.concurrent.FeatureSettings
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for FeatureSettings provider, built with create().
 */
internal object FeatureSettingsCompanionBinding :
    (j_2<out Any>) -> FeatureSettings {
    override fun invoke(provider: j_2<out Any>): FeatureSettings {
        // Calls create() on every invoke, unlike FeatureSettingsProviderBinding, which uses
        // getInstance().
        return FeatureSettings.create()
    }
}
