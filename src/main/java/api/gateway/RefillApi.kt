/*
 * Retrofit suspend calls against fixed absolute endpoints that fetch, replace and delete refill
 * records exchanged as RefillDto.
 */
package api.gateway

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface RefillApi {

    /**
     * A non-2xx reply throws here, unlike the other two calls, which return a Response for the
     * caller to check.
     */
    @POST("https://api.fleetlog.example/api/vehicles/{vehicleId}/refillsComplement")
    suspend fun getRefillsComplement(
        @Path("vehicleId") vehicleId: String,
        @Query("where") where: String
    ): List<RefillDto>

    @PUT("https://api.fleetlog.example/api/refills")
    suspend fun updateRefill(@Body refillDto: RefillDto): Response<Unit>

    @DELETE("https://api.fleetlog.example/api/refills/{refillId}")
    suspend fun deleteRefill(@Path("refillId") refillId: String): Response<Unit>
}
