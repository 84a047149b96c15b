package app.di

import app.repository2.RealmTripRepository
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Each call builds a new RealmTripRepository; the argument is never read.
 */
internal object EmptySingletonFactory : (j_2<*>) -> RealmTripRepository {
    override fun invoke(singleton: j_2<*>) = RealmTripRepository()
}
