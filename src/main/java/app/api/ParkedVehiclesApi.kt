/*
 * Fetches the parked vehicles for a user id and emits them once as an RxJava Single list.
 */
package app.api

import co.miteno.miteno.api.dto.ParkedVehicleDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ParkedVehiclesApi {

    @GET("https://api.backend.example/api/users/{userId}/parkedVehicles")
    fun getParkedVehicles(
        @Path("userId") userId: String,
    ): Single<List<ParkedVehicleDto>>

}
