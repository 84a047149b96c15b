/*
 * Fetches a trip's encoded track file by its URL and maps it to a trip model tagged with the trip
 * id.
 */
package app.gateway

import app.api.IxdaVexApi
import app.favourites.data.TripFileRepository
import app.trip.chart.IxdaVex
import co.miteno.miteno.api.dto.toTripMapsModel
import logging.Logger2

class RetrofitIxdaVexGateway(private val ixdaVexService: IxdaVexApi) : TripFileRepository {

    override suspend fun getTripTrack(tripId: String, tripEncodedFileUrl: String): IxdaVex? {
        // A failure in the fetch or the mapping is logged and gives null. A null response also
        // gives null.
        return runCatching {
            ixdaVexService.getIxdaVex(tripEncodedFileUrl)?.toTripMapsModel(tripId)
        }.onFailure {
            Logger2.i("getIxdaVex", it)
        }.getOrNull()
    }
}
