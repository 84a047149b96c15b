/*
 * Updates a vehicle, submits a business claim and lists a user's owned vehicles, all as suspend
 * calls.
 */
package app.api

import co.miteno.miteno.api.dto.BusinessClaimsRequestBodyDto
import co.miteno.miteno.api.dto.ClaimResponse
import co.miteno.miteno.api.dto.VehicleDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface VehiclesApi {

    /**
     * Returns the raw Response, so an error status comes back as a value to check instead of an
     * exception.
     */
    @PUT("https://api.backend.example/api/vehicles/{vehicleId}")
    suspend fun updateVehicle(
        @Path("vehicleId") vehicleId: String,
        @Body vehicleDto: VehicleDto,
    ): Response<Unit>

    @POST("https://api.backend.example/api/vehicles/businessclaim")
    suspend fun submitBusinessClaim(
        @Body businessClaimsRequestBodyDto: BusinessClaimsRequestBodyDto,
    ): ClaimResponse

    /**
     * Unlike updateVehicle, this call throws on an error status, because it returns the parsed
     * list directly.
     */
    @GET("https://api.backend.example/api/users/{userId}/ownedVehicles")
    suspend fun getOwnedVehicles(
        @Path("userId") userId: String,
    ): List<VehicleDto>

}
