package app.di2

import app.receipt.LocationHolder
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Builds a LocationHolder with no arguments; the receiver is unused.
 */
class SettingsSourceProvider private constructor() : Function1<j_2<out Any>, LocationHolder> {
    override fun invoke(`$this$singleton`: j_2<out Any>): LocationHolder {
        return LocationHolder()
    }

    companion object {
        val INSTANCE: SettingsSourceProvider = SettingsSourceProvider()
    }
}
