/*
 * Activates a subscription for a vehicle and adapter serial number through the subscription
 * repository, logs the response, then asks the feature repository to update.
 */
package welvaNex.usecase

import logging.Logger2
import app.repository2.AndroidSubscriptionRepository
import app.repository2.FeatureRepository

class ActivateVehicleSubscription(
    private val androidSubscriptionRepository: AndroidSubscriptionRepository,
    private val androidFeaturesRepository: FeatureRepository
) {
    suspend fun activate(params: Param) {
        val response = androidSubscriptionRepository.subscriptionActivationNewVehicleSetup(
            adapterSerialNumber = params.adapterSerialNumber,
            vehicleId = params.vehicleId
        )
        Logger2.log(response.toString())
        // Runs only after the activation call returns; if that call throws, features are not
        // updated.
        androidFeaturesRepository.updateFeaturesQuietly()
    }

    data class Param(val vehicleId: String, val adapterSerialNumber: String)
}
