package app.di

import app.repository2.RealmTripDetailsRepository
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for RealmTripDetailsRepository singleton.
 */
internal object RealmTripDetailsRepositoryBinding :
    (j_2<out Any>) -> RealmTripDetailsRepository {
    override fun invoke(context: j_2<out Any>): RealmTripDetailsRepository {
        // Builds a new RealmTripDetailsRepository on each call; the context is not read.
        return RealmTripDetailsRepository()
    }
}
