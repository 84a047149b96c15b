/*
 * Groups four vehicle service calls: business km usage, whether a subscription type may be bought
 * for a vehicle, the list of subscription types, and adapter activation. The first two return
 * RxJava Singles that start on subscribe. The last two are suspend calls that throw on an error
 * status.
 */
package app.api

import co.miteno.miteno.api.dto.ActivateAdapterRequestBodyDto
import co.miteno.miteno.api.dto.BusinessKmUsageDto
import co.miteno.miteno.api.dto.BusinessKmUsageRequestBodyDto
import co.miteno.miteno.api.dto.FeatureMetadataDto
import co.miteno.miteno.api.dto.IsAllowedToBuySubscriptionDto
import co.miteno.miteno.api.dto.SubscriptionTypeDto
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VehicleServicesApi {

    /**
     * When the caller omits the body, a default-constructed request DTO is sent.
     */
    @POST("https://api.backend.example/api/vehicles/{vehicleId}/businesskmusage")
    fun postBusinessKmUsage(
        @Path("vehicleId") vehicleId: String,
        @Body requestParameters: BusinessKmUsageRequestBodyDto = BusinessKmUsageRequestBodyDto(),
    ): Single<BusinessKmUsageDto>

    /**
     * The subscription type is sent as a raw string path segment, so callers pass the exact value
     * the endpoint expects.
     */
    @GET("https://api.backend.example/api/vehicles/{vehicleId}/allowed-subscription/{subscriptionType}")
    fun getAllowedSubscription(
        @Path("vehicleId") vehicleId: String,
        @Path("subscriptionType") subscriptionType: String
    ): Single<IsAllowedToBuySubscriptionDto>

    @GET("https://api.backend.example/api/subscriptiontypes/list")
    suspend fun getSubscriptionTypes(
    ): List<SubscriptionTypeDto>

    @POST("https://api.backend.example/api/vehicles/{vehicleId}/activate-adapter")
    suspend fun activateAdapter(
        @Path("vehicleId") vehicleId: String,
        @Body activateAdapterRequestBodyDto: ActivateAdapterRequestBodyDto,
    ): FeatureMetadataDto

}
