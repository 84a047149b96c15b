/*
 * Creates a fresh RealmTripRepository on each invoke call without reading the binding context.
 */
package app.di

import app.repository2.RealmTripRepository
import org.kodein.di.bindings.NoArgBindingDI

internal object EmptySingletonFactory : (NoArgBindingDI<*>) -> RealmTripRepository {
    override fun invoke(singleton: NoArgBindingDI<*>) = RealmTripRepository()
}
