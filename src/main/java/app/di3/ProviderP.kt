package app.di3

import app.domain.location.LocationLookup
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2
import repository.TripRepository

/**
 * Lookup provider for LocationLookup
 */
object ProviderP : (NoArgBindingDI<*>) -> LocationLookup {
    /**
     * Nothing is cached here, so every call repeats the TripRepository lookup.
     */
    override fun invoke(provider: NoArgBindingDI<*>): LocationLookup {
        // The cast throws if the lookup returns null or a non-TripRepository.
        return LocationLookup(
            locationRepository = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<TripRepository>() {}.a()
                    ) as i_2<TripRepository>, TripRepository::class.java
                ),
                null
            ) as TripRepository
        )
    }
}
