package app.di3

import app.domain.location.ObserveRecentUserLocations
import app.locationtag.LocationTagRepository
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2
import repository.TripRepository

/**
 * Lookup provider for ObserveRecentUserLocations
 */
object ProviderQ : (NoArgBindingDI<*>) -> ObserveRecentUserLocations {
    /**
     * Three lookups run in argument order: trips, location tags, then the user session.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ObserveRecentUserLocations {
        // LocationTagRepository comes from app.locationtag, not locationtag2. Any null or
        // mismatched result throws on its cast, so the constructor never runs with a missing
        // dependency.
        return ObserveRecentUserLocations(
            locationRepository = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<TripRepository>() {}.a()
                    ) as i_2<TripRepository>, TripRepository::class.java
                ),
                null
            ) as TripRepository,
            torraNixRepository = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<LocationTagRepository>() {}.a()
                    ) as i_2<LocationTagRepository>, LocationTagRepository::class.java
                ),
                null
            ) as LocationTagRepository,
            observeUserSession = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<ObserveUserSession>() {}.a()
                    ) as i_2<ObserveUserSession>, ObserveUserSession::class.java
                ),
                null
            ) as ObserveUserSession
        )
    }
}
