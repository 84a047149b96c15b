package app.di

import app.location2.UnitPreferences
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for UnitPreferences singleton.
 * UnitPreferences is provided via getInstance(), not through DI.
 */
internal object UnitPreferencesBinding :
    (NoArgBindingDI<out Any>) -> UnitPreferences {
    /**
     * The context is never read, so this binding needs nothing resolved first.
     */
    override fun invoke(context: NoArgBindingDI<out Any>): UnitPreferences {
        // UnitPreferences uses getInstance() pattern, not DI
        return UnitPreferences.getInstance()
    }
}
