/*
 * Builds an ActivateVehicleSubscription by resolving its two repositories from the Kodein
 * container this function receives. Each dependency is looked up with a Kodein type token made
 * from a token subclass's superType, under a null tag.
 */
package app.di

import app.repository2.AndroidSubscriptionRepository
import app.repository2.FeatureRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import welvaNex.usecase.ActivateVehicleSubscription

/**
 * Binding for ActivateVehicleSubscription provider.
 */
internal object ActivateVehicleSubscriptionBinding :
    (NoArgBindingDI<out Any>) -> ActivateVehicleSubscription {
    /**
     * The AndroidSubscriptionRepository is resolved first and the FeatureRepository second, and
     * both are passed positionally, so the argument order must match the constructor. A missing
     * binding makes the lookup fail before the use case is built.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): ActivateVehicleSubscription {
        return ActivateVehicleSubscription(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(AndroidSubscriptionRepositoryTypeToken().superType) as JVMTypeToken<AndroidSubscriptionRepository>,
                    AndroidSubscriptionRepository::class.java,
                ),
                null,
            ) as AndroidSubscriptionRepository,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(FeatureRepositoryTypeToken().superType) as JVMTypeToken<FeatureRepository>,
                    FeatureRepository::class.java,
                ),
                null,
            ) as FeatureRepository
        )
    }
}
