/*
 * Hands the binding whatever TripManager.getInstance() returns instead of constructing one.
 */
package app.di

import app.trip2.TripManager
import org.kodein.di.bindings.NoArgBindingDI

internal object TripManagerFactory : (NoArgBindingDI<*>) -> TripManager {
    override fun invoke(singleton: NoArgBindingDI<*>) = TripManager.getInstance()
}
