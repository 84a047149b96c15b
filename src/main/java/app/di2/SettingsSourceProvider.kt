/*
 * Binding function that makes a new LocationHolder through its no-argument constructor on every
 * call and reads nothing from the container; INSTANCE is the shared function object.
 */
package app.di2

import app.receipt.LocationHolder
import org.kodein.di.bindings.NoArgBindingDI

class SettingsSourceProvider private constructor() : Function1<NoArgBindingDI<out Any>, LocationHolder> {
    override fun invoke(di: NoArgBindingDI<out Any>): LocationHolder {
        return LocationHolder()
    }

    companion object {
        val INSTANCE: SettingsSourceProvider = SettingsSourceProvider()
    }
}
