/*
 * Constructs ObserveNetworkAvailability from the untagged FeatureEnabledSource binding, fetched
 * from the direct DI each time the provider runs.
 */
package app.di3

import app.galderix.FeatureEnabledSource
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken
import elriro.ObserveNetworkAvailability

/**
 * Lookup provider for ObserveNetworkAvailability
 */
object ProviderP2 : (NoArgBindingDI<*>) -> ObserveNetworkAvailability {
    override fun invoke(provider: NoArgBindingDI<*>): ObserveNetworkAvailability {
        // The networkAvailability parameter receives a FeatureEnabledSource, so the binding
        // registered for that type decides which object is passed in.
        return ObserveNetworkAvailability(
            networkAvailability = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<FeatureEnabledSource>() {}.superType
                    ) as JVMTypeToken<FeatureEnabledSource>, FeatureEnabledSource::class.java
                ),
                null
            ) as FeatureEnabledSource
        )
    }
}
