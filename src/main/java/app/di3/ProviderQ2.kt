/*
 * Builds ObserveGaldeRix on each call from the untagged SystemFeatureRepository binding in the
 * direct DI.
 */
package app.di3

import app.galderix.SystemFeatureRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken
import elriro.ObserveGaldeRix

/**
 * Lookup provider for ObserveGaldeRix
 */
object ProviderQ2 : (NoArgBindingDI<*>) -> ObserveGaldeRix {
    override fun invoke(provider: NoArgBindingDI<*>): ObserveGaldeRix {
        // SystemFeatureRepository fills the deviceFeaturesRepository parameter. The cast assumes
        // the binding yields that type; a different type would throw ClassCastException here.
        return ObserveGaldeRix(
            deviceFeaturesRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<SystemFeatureRepository>() {}.superType
                    ) as JVMTypeToken<SystemFeatureRepository>, SystemFeatureRepository::class.java
                ),
                null
            ) as SystemFeatureRepository
        )
    }
}
