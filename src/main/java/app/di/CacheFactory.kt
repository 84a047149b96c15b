/*
 * Lets a Kodein provider binding hand out the one shared VehicleConnectionManager instead of
 * building a new one.
 */
package app.di

import app.datastore2.VehicleConnectionManager
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Gives the process-wide vehicle connection manager.
 */
internal object CacheFactory : (NoArgBindingDI<out Any>) -> VehicleConnectionManager {
    override fun invoke(di: NoArgBindingDI<out Any>): VehicleConnectionManager = VehicleConnectionManager.getInstance()
}
