package app.di

import app.repository2.RealmTripRepository
import app.session.UserSessionInitializer
import org.kodein.di.DI
import org.kodein.di.bindings.Singleton
import org.kodein.di.instance
import org.kodein.type.generic

/**
 * Adds this module's session initializer to the UserSessionInitializer set: the one-off
 * [MissingLocationMigrationInitializer], a singleton built from the container (its Realm trip
 * look-up is the RealmTripRepository that the TripHistoryRepository binding also builds).
 */
internal class BindSetRegistrar(private val binding: DI.Builder) : (DI.Builder.SetBinder<UserSessionInitializer>) -> Unit {
    override fun invoke(inBindSet: DI.Builder.SetBinder<UserSessionInitializer>) {
        inBindSet.add {
            Singleton(binding.scope, binding.contextType, binding.explicitContext, generic<MissingLocationMigrationInitializer>(), null, true) {
                MissingLocationMigrationInitializer(instance(), instance(), instance(), instance(), instance(), RealmTripRepository())
            }
        }
    }
}
