/*
 * Supplies FeatureSettings by calling FeatureSettings.create() on each invocation. The binding
 * context is not used for any lookup.
 */
package app.di

import app.concurrent.FeatureSettings
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for FeatureSettings provider, built with create().
 */
internal object FeatureSettingsCompanionBinding :
    (NoArgBindingDI<out Any>) -> FeatureSettings {
    override fun invoke(provider: NoArgBindingDI<out Any>): FeatureSettings {
        return FeatureSettings.create()
    }
}
