/*
 * Assembles ObserveRecentUserLocations from three untagged dependencies pulled from the binding's
 * direct DI: TripRepository as locationRepository, LocationTagRepository as torraNixRepository,
 * and ObserveUserSession. Lookups run in argument order, so a missing binding for the first type
 * fails before the later two are tried.
 */
package app.di3

import app.domain.location.ObserveRecentUserLocations
import app.locationtag.LocationTagRepository
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken
import repository.TripRepository

/**
 * Lookup provider for ObserveRecentUserLocations
 */
object ProviderQ : (NoArgBindingDI<*>) -> ObserveRecentUserLocations {
    override fun invoke(provider: NoArgBindingDI<*>): ObserveRecentUserLocations {
        // Each lookup passes a null tag and a token that pairs the captured generic type with its
        // raw class. TripRepository is the same untagged binding ProviderP resolves, so both
        // consumers get whatever that binding's scope supplies.
        return ObserveRecentUserLocations(
            locationRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<TripRepository>() {}.superType
                    ) as JVMTypeToken<TripRepository>, TripRepository::class.java
                ),
                null
            ) as TripRepository,
            torraNixRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<LocationTagRepository>() {}.superType
                    ) as JVMTypeToken<LocationTagRepository>, LocationTagRepository::class.java
                ),
                null
            ) as LocationTagRepository,
            observeUserSession = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<ObserveUserSession>() {}.superType
                    ) as JVMTypeToken<ObserveUserSession>, ObserveUserSession::class.java
                ),
                null
            ) as ObserveUserSession
        )
    }
}
