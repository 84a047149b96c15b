package app.di

import app.repository.FuelConsumptionSource
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import subscription.domain.SubscriptionFacade

/**
 * Binding for SubscriptionFacade singleton.
 */
internal object SubscriptionFacadeBinding :
    (NoArgBindingDI<out Any>) -> SubscriptionFacade {
    override fun invoke(context: NoArgBindingDI<out Any>): SubscriptionFacade {
        // The FeatureConsumptionSource argument is keyed through FuelConsumptionSourceTypeToken,
        // not SubscriptionFacadeTypeToken. A null or wrongly typed result throws at the as-cast.
        return SubscriptionFacade(
            context.directDI.Instance(
                d_2(
                    r_2.f(FuelConsumptionSourceTypeToken().a()) as i_2<FuelConsumptionSource>,
                    FuelConsumptionSource::class.java,
                ),
                null,
            ) as FuelConsumptionSource,
        )
    }
}
