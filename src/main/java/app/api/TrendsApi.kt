/*
 * Requests a vehicle's trends with a POST, because the parameters travel in a TrendsRequest body
 * rather than in the query.
 */
package app.api

import app.trends3.TrendsDto
import app.trends3.TrendsRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TrendsApi {

    @POST("https://api.backend.example/api/vehicles/{vehicleId}/trends")
    suspend fun getVehicleTrends(
        @Path("vehicleId") vehicleId: String,
        @Body trendsRequest: TrendsRequest,
    ): TrendsDto

}
