/*
 * Fetches a trip's encoded-file response and returns only its URL field as the trip URL.
 */
package app.gateway

import app.api.TripEncodedFileApi
import app.favourites.data.TripUrlRepository

class RetrofitTripsGateway(private val tripsService: TripEncodedFileApi) :
    TripUrlRepository {

    override suspend fun getTripUrl(tripId: String): String {
        return tripsService.getTripEncodedFileUrl(tripId)
            .tripEncodedFileUrl
    }
}
