package app.di3

import app.domain.location.ObserveRecentUserLocations
import app.locationtag.LocationTagRepository
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import org.kodein.type.JVMTypeToken
import app.stub.o_2
import org.kodein.type.typeToken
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
                    typeToken(
                        object : o_2<TripRepository>() {}.superType
                    ) as JVMTypeToken<TripRepository>, TripRepository::class.java
                ),
                null
            ) as TripRepository,
            torraNixRepository = provider.directDI.Instance(
                d_2(
                    typeToken(
                        object : o_2<LocationTagRepository>() {}.superType
                    ) as JVMTypeToken<LocationTagRepository>, LocationTagRepository::class.java
                ),
                null
            ) as LocationTagRepository,
            observeUserSession = provider.directDI.Instance(
                d_2(
                    typeToken(
                        object : o_2<ObserveUserSession>() {}.superType
                    ) as JVMTypeToken<ObserveUserSession>, ObserveUserSession::class.java
                ),
                null
            ) as ObserveUserSession
        )
    }
}
