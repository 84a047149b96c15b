/*
 * Reads a vehicle's odometer logs, and separately their count, as RxJava Singles. The count call
 * gives the total without downloading the list.
 */
package app.api

import co.miteno.miteno.api.dto.OdometerLogCountDto
import co.miteno.miteno.api.dto.OdometerLogDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OdometerLogsApi {

        /**
         * The default filter orders logs by updatedAt, oldest first, which is the reverse of the
         * expense list's DESC order.
         */
        @GET("https://api.backend.example/api/vehicles/{vehicleId}/odometerlogs")
        fun getVehicleOdometerLogs(
            @Path("vehicleId") vehicleId: String,
            @Query("filter") filter: String = "{\"order\":\"updatedAt ASC\"}",
        ): Single<List<OdometerLogDto>>

        @GET("https://api.backend.example/api/vehicles/{vehicleId}/odometerlogs/count")
        fun getVehicleOdometerLogCount(
            @Path("vehicleId") vehicleId: String,
        ): Single<OdometerLogCountDto>

    }
