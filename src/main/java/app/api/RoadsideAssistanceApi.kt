/*
 * Posts a roadside assistance subscription request for one vehicle and emits the server's response
 * DTO once through an RxJava Single.
 */
package app.api

import co.miteno.miteno.api.dto.RequestRoadsideAssistanceSubscriptionDto
import co.miteno.miteno.api.dto.RequestRoadsideAssistanceSubscriptionResponseDto
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RoadsideAssistanceApi {

        /**
         * The request starts only when the Single is subscribed. An HTTP error status arrives as
         * onError rather than as a value.
         */
        @POST("https://api.backend.example/api/Vehicles/{vehicleId}/request-roadside-assistance-subscription")
        fun requestRoadsideAssistance(
            @Path("vehicleId") vehicleId: String,
            @Body body: RequestRoadsideAssistanceSubscriptionDto,
        ): Single<RequestRoadsideAssistanceSubscriptionResponseDto>

    }
