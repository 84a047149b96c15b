package app.di

import app.concurrent.FeatureSettings
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for FeatureSettings provider.
 */
internal object FeatureSettingsProviderBinding :
    (j_2<out Any>) -> FeatureSettings {
    override fun invoke(provider: j_2<out Any>): FeatureSettings {
        // Uses getInstance(), whereas FeatureSettingsCompanionBinding gets its FeatureSettings
        // from create().
        return FeatureSettings.getInstance()
    }
}
