/*
 * Uploads a batch of trip details in one POST and reads back the details of one trip. Both are
 * suspend calls that throw on an error status.
 */
package app.api

import co.miteno.miteno.api.dto.TripDetailDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TripDetailsApi {

    @POST("https://api.backend.example/api/tripDetails")
    suspend fun saveTripDetails(
        @Body tripDetails: List<TripDetailDto>,
    )

    @GET("https://api.backend.example/api/trips/{tripId}/tripDetails")
    suspend fun getTripDetails(
        @Path("tripId") tripId: String,
    ): List<TripDetailDto>

}
