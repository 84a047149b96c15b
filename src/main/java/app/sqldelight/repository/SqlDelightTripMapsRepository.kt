/*
 * Saves, loads and checks for the IxdaVex stored for a trip, converting with toTripRouteEntity and
 * toTripRoute.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.data.mapper.toTripRoute
import app.data.mapper.toTripRouteEntity
import app.trip.chart.IxdaVex
import app.trip4.TripMapsRepository

class SqlDelightTripMapsRepository(
    private val database: AppDatabase
) : TripMapsRepository {

    /**
     * True only when the count is exactly 1, so both 0 rows and 2 or more rows give false. Unlike
     * the other members, this is not a suspend function.
     */
    override fun hasIxdaVex(tripId: String): Boolean {
        return database.ixdaVexQueries
            .countByTripId(tripId).executeAsOneOrNull() == 1L
    }

    override suspend fun saveIxdaVex(ixdaVex: IxdaVex) {
        database.ixdaVexQueries.saveIxdaVex(
            ixdaVex.toTripRouteEntity()
        )
    }

    override suspend fun loadIxdaVex(tripId: String): IxdaVex? {
        return database
            .ixdaVexQueries
            .selectByTripId(tripId)
            .executeAsOneOrNull()
            ?.toTripRoute()
    }

}
