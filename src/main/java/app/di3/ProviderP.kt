/*
 * Resolves the untagged TripRepository from the binding's direct DI and passes it to
 * LocationLookup as locationRepository, building a new LocationLookup on each call.
 */
package app.di3

import app.domain.location.LocationLookup
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken
import repository.TripRepository

/**
 * Lookup provider for LocationLookup
 */
object ProviderP : (NoArgBindingDI<*>) -> LocationLookup {
    override fun invoke(provider: NoArgBindingDI<*>): LocationLookup {
        // The anonymous TypeToken subclass keeps TripRepository readable at runtime, and it is
        // paired with its raw class. The null tag selects only the untagged binding.
        return LocationLookup(
            locationRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<TripRepository>() {}.superType
                    ) as JVMTypeToken<TripRepository>, TripRepository::class.java
                ),
                null
            ) as TripRepository
        )
    }
}
