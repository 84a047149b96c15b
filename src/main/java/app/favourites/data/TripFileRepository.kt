/*
 * Declares a suspending load of a trip's track from an encoded-file URL; the result may be null.
 */
package app.favourites.data

import app.trip.chart.IxdaVex

interface TripFileRepository {
    suspend fun getTripTrack(tripId: String, tripEncodedFileUrl: String): IxdaVex?
}
