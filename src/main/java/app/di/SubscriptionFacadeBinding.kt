/*
 * Builds a SubscriptionFacade around the FuelConsumptionSource resolved from the container.
 */
package app.di

import app.repository.FuelConsumptionSource
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import subscription.domain.SubscriptionFacade

/**
 * Binding for SubscriptionFacade singleton.
 */
internal object SubscriptionFacadeBinding :
    (NoArgBindingDI<out Any>) -> SubscriptionFacade {
    override fun invoke(context: NoArgBindingDI<out Any>): SubscriptionFacade {
        // The lookup uses FuelConsumptionSourceTypeToken with a null tag, so an untagged
        // FuelConsumptionSource binding must exist. Otherwise resolution fails before the facade
        // is constructed.
        return SubscriptionFacade(
            context.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(FuelConsumptionSourceTypeToken().superType) as JVMTypeToken<FuelConsumptionSource>,
                    FuelConsumptionSource::class.java,
                ),
                null,
            ) as FuelConsumptionSource,
        )
    }
}
