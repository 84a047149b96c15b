package app.repository2

import app.api.VehicleServicesApi
import app.domain.model.BusinessKmUsage
import app.repository.FuelConsumptionSource
import app.vehicle3.Subscription
import app.vehicle3.toFeatureEntity
import co.miteno.miteno.api.dto.ActivateAdapterRequestBodyDto
import co.miteno.miteno.api.dto.IsAllowedToBuySubscriptionDto
import co.miteno.miteno.api.dto.SubscriptionTypeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.Single

/**
 * Repository handling subscription.
 */
class AndroidSubscriptionRepository(
    private val subscriptionService: VehicleServicesApi
) : FuelConsumptionSource {
    companion object

    // Cache business usage results per vehicle.
    private val usageCache: MutableMap<String, BusinessKmUsage> = HashMap()

    private var basicPlanKmLimitCache: Float? = null

    /**
     * The cache is read only when useCache is true, but every successful fetch updates it.
     */
    fun getBusinessUsage2(vehicleId: String, useCache: Boolean = false): Single<BusinessKmUsage> {
        if (useCache && usageCache.containsKey(vehicleId)) {
            return Single.just(usageCache[vehicleId])
        }

        return subscriptionService.postBusinessKmUsage(vehicleId)
            .map { x -> x.toBusinessKmUsage(vehicleId) }
            .doOnSuccess { x -> usageCache[vehicleId] = x }
    }

    fun isAllowedToBuySubscription(
        vehicleId: String,
        subscriptionType: String = "miteno_unlimited"
    ): Single<IsAllowedToBuySubscriptionDto> {
        return subscriptionService.getAllowedSubscription(vehicleId, subscriptionType)
    }

    /**
     * Activates the adapter of a newly set up vehicle on the backend.
     * @param vehicleId id of the vehicle.
     * @param adapterSerialNumber The serial number of the adapter.
     */
    suspend fun subscriptionActivationNewVehicleSetup(
        vehicleId: String,
        adapterSerialNumber: String
    ): Subscription {
        val serverResponse =
            subscriptionService.activateAdapter(
                vehicleId, ActivateAdapterRequestBodyDto(adapterSerialNumber)
            )

        return serverResponse.toFeatureEntity();
    }

    /**
     * Gets the business km limit of the basic plan from the server.
     * Returns value specified by server or 1000 by default.
     */
    override suspend fun getAverageConsumption(): Float {
        return withContext(Dispatchers.IO) {
            // Once set, the cached limit is returned without a network call for the life of this
            // instance.
            var fetchedSubscriptionLimit = basicPlanKmLimitCache
            if (fetchedSubscriptionLimit != null) {
                return@withContext fetchedSubscriptionLimit
            }
            try {
                // Get the subscription types from server.
                val subscriptionTypes: List<SubscriptionTypeDto> =
                    subscriptionService.getSubscriptionTypes()
                // Find the basic plan and read its business km limit.
                val basicPlanType =
                    subscriptionTypes.firstOrNull { t -> t.id == "miteno_basic" }
                basicPlanType?.metadata?.maxBusinessKMUsage
            } catch (ex: Throwable) {
                null
            }.let {
                // A missing basic plan or limit also gives 1000. The default is cached too, so a
                // failed lookup is not retried.
                val usageFromPlanOrDefaultValue = it ?: 1000f
                // update the cache
                basicPlanKmLimitCache = usageFromPlanOrDefaultValue
                usageFromPlanOrDefaultValue
            }
        }
    }
}
