package app.di

import app.location2.UnitPreferences
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for UnitPreferences singleton.
 * UnitPreferences is provided via getInstance(), not through DI.
 */
internal object UnitPreferencesBinding :
    (j_2<out Any>) -> UnitPreferences {
    /**
     * The context is never read, so this binding needs nothing resolved first.
     */
    override fun invoke(context: j_2<out Any>): UnitPreferences {
        // UnitPreferences uses getInstance() pattern, not DI
        return UnitPreferences.getInstance()
    }
}
