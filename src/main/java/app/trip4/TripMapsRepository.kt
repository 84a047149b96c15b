/*
 * Loads, saves and checks for the stored IxdaVex of a trip.
 */
package app.trip4

import app.trip.chart.IxdaVex

interface TripMapsRepository {
    suspend fun loadIxdaVex(tripId: String): IxdaVex?

    suspend fun saveIxdaVex(ixdaVex: IxdaVex)

    fun hasIxdaVex(tripId: String): Boolean
}
