package app.di3

import app.galderix.FeatureEnabledSource
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import org.kodein.type.JVMTypeToken
import app.stub.o_2
import org.kodein.type.typeToken
import elriro.ObserveNetworkAvailability

/**
 * Lookup provider for ObserveNetworkAvailability
 */
object ProviderP2 : (NoArgBindingDI<*>) -> ObserveNetworkAvailability {
    /**
     * The parameter named repository receives a FeatureEnabledSource, not a repository type.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ObserveNetworkAvailability {
        // The cast throws if the lookup yields null or another type, before construction.
        return ObserveNetworkAvailability(
            networkAvailability = provider.directDI.Instance(
                d_2(
                    typeToken(
                        object : o_2<FeatureEnabledSource>() {}.superType
                    ) as JVMTypeToken<FeatureEnabledSource>, FeatureEnabledSource::class.java
                ),
                null
            ) as FeatureEnabledSource
        )
    }
}
