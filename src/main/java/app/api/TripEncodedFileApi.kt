/*
 * Fetches a TripEncodedFileUrlDto for one trip id from that trip's encoded endpoint, as a suspend
 * call.
 */
package app.api

import co.miteno.miteno.api.dto.TripEncodedFileUrlDto
import retrofit2.http.GET
import retrofit2.http.Path

interface TripEncodedFileApi {

    @GET("https://api.backend.example/api/trips/{tripId}/encoded")
    suspend fun getTripEncodedFileUrl(
        @Path("tripId") tripId: String,
    ): TripEncodedFileUrlDto

}
