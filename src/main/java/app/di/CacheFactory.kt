package app.di

import app.datastore2.VehicleConnectionManager
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Gives the process-wide vehicle connection manager.
 */
internal object CacheFactory : (j_2<out Any>) -> VehicleConnectionManager {
    override fun invoke(di: j_2<out Any>): VehicleConnectionManager = VehicleConnectionManager.getInstance()
}
