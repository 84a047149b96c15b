/*
 * Stores per-trip detail rows and reads them back as TripDetailDomain, converting with
 * toVehicleEntity and toVehicle. Rows are written one at a time or as a list in a single
 * transaction. They are read by trip id, by a set of ids, or as a plain list of speeds for a trip.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.data.mapper.toVehicle
import app.data.mapper.toVehicleEntity
import app.domain.model.TripDetailDomain
import app.repository.TripRepository

class SqlDelightTripDetailRepository(
    private val database: AppDatabase
) : TripRepository {

    /**
     * Only reads: it runs countByTripId and returns the number of detail rows stored under tripId.
     */
    override suspend fun saveTrip(tripId: String): Long {
        return database
            .tripDetailQueries
            .countByTripId(tripId).executeAsOne()
    }

    /**
     * The array is converted to a list and bound to the query's id collection. Ids with no row
     * simply produce no element.
     */
    override suspend fun getTripDetailsByIds(tripDetailId: Array<String>): List<TripDetailDomain> {
        return database
            .tripDetailQueries
            .selectByIds(id = tripDetailId.toList())
            .executeAsList().map { it.toVehicle() }
    }

    /**
     * selectMapped passes each row's nullable speed to the lambda, so the result holds one Double
     * per detail row of the trip.
     */
    override suspend fun getTripSpeeds(tripId: String): List<Double> {
        // Missing speeds are reported as 0.0
        return database.tripDetailQueries
            .selectMapped(tripId = tripId) { speed -> speed ?: 0.0 }
            .executeAsList()
    }

    override suspend fun saveTripDetails(tripDetailDomain: List<TripDetailDomain>) {
        // The transaction makes the list atomic: if one insert throws, the rows already inserted
        // by this call are rolled back.
        database.tripDetailQueries.transaction {
            tripDetailDomain.forEach {
                database.tripDetailQueries.insert(
                    it.toVehicleEntity()
                )
            }
        }
    }

    override suspend fun saveTripDetail(tripDetailDomain: TripDetailDomain) {
        database.tripDetailQueries.insert(
            entity = tripDetailDomain.toVehicleEntity()
        )
    }

    override suspend fun getTripDetails(tripId: String): List<TripDetailDomain> {
        return database.tripDetailQueries
            .selectByTripId(
                tripId = tripId
            )
            .executeAsList()
            .map { it.toVehicle() }
    }

}
