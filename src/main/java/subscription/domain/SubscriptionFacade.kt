/*
 * Exposes the source's average fuel consumption through load, which suspends until the source
 * returns the value.
 */
package subscription.domain

import app.repository.FuelConsumptionSource

class SubscriptionFacade(
    subscriptionRepository: FuelConsumptionSource,
) {

    private val repository: FuelConsumptionSource = subscriptionRepository

    suspend fun load(): Float {
        return repository.getAverageConsumption()
    }

}
