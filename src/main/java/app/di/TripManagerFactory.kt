package app.di

import app.trip2.TripManager
import org.kodein.di.bindings.NoArgBindingDI as j_2

internal object TripManagerFactory : (j_2<*>) -> TripManager {
    /**
     * Delegates to TripManager.getInstance(); the argument is never read.
     */
    override fun invoke(singleton: j_2<*>) = TripManager.getInstance()
}
