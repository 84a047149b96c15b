/*
 * Requests a vehicle's trips for a user with a filter the caller must supply. The Completable
 * discards any response body and reports only success or failure.
 */
package app.api

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VehicleTripsApi {

    @GET("https://api.backend.example/api/users/{userId}/vehicle/{vehicleId}/trips")
    fun getVehicleTrips(
        @Path("userId") userId: String,
        @Path("vehicleId") vehicleId: String,
        @Query("filter") filter: String,
    ): Completable

}
