package app.di

import app.repository2.AndroidSubscriptionRepository
import app.repository2.FeatureRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import welvaNex.usecase.ActivateVehicleSubscription

/**
 * Binding for ActivateVehicleSubscription provider.
 */
internal object ActivateVehicleSubscriptionBinding :
    (NoArgBindingDI<out Any>) -> ActivateVehicleSubscription {
    override fun invoke(provider: NoArgBindingDI<out Any>): ActivateVehicleSubscription {
        // AndroidSubscriptionRepository is resolved first, then FeatureRepository, matching the
        // constructor's parameter order. If the first cast throws, the FeatureRepository lookup
        // never runs.
        return ActivateVehicleSubscription(
            provider.directDI.Instance(
                d_2(
                    r_2.f(AndroidSubscriptionRepositoryTypeToken().a()) as i_2<AndroidSubscriptionRepository>,
                    AndroidSubscriptionRepository::class.java,
                ),
                null,
            ) as AndroidSubscriptionRepository,
            provider.directDI.Instance(
                d_2(
                    r_2.f(FeatureRepositoryTypeToken().a()) as i_2<FeatureRepository>,
                    FeatureRepository::class.java,
                ),
                null,
            ) as FeatureRepository
        )
    }
}
