/*
 * Creates a RealmTripDetailsRepository with its no-argument constructor. Every invocation yields a
 * new object, and the binding context is unused.
 */
package app.di

import app.repository2.RealmTripDetailsRepository
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for RealmTripDetailsRepository singleton.
 */
internal object RealmTripDetailsRepositoryBinding :
    (NoArgBindingDI<out Any>) -> RealmTripDetailsRepository {
    override fun invoke(context: NoArgBindingDI<out Any>): RealmTripDetailsRepository {
        return RealmTripDetailsRepository()
    }
}
