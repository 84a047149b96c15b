package app.di3

import app.galderix.SystemFeatureRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2
import elriro.ObserveGaldeRix

/**
 * Lookup provider for ObserveGaldeRix
 */
object ProviderQ2 : (NoArgBindingDI<*>) -> ObserveGaldeRix {
    /**
     * SystemFeatureRepository is looked up with null as the second argument on every call.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ObserveGaldeRix {
        // The cast throws if the result is null or not a SystemFeatureRepository.
        return ObserveGaldeRix(
            deviceFeaturesRepository = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<SystemFeatureRepository>() {}.a()
                    ) as i_2<SystemFeatureRepository>, SystemFeatureRepository::class.java
                ),
                null
            ) as SystemFeatureRepository
        )
    }
}
