/*
 * Looks up past trips by id or by index, or lists them, optionally bounded by from and to
 * instants.
 */
package app.repository

import app.domain.TripDomain
import kotlinx.datetime.Instant

interface TripHistoryRepository {
    suspend fun getTripById(tripId: String): TripDomain?
    suspend fun getTripByIndex(tripIndex: Long): TripDomain?
    suspend fun getAllTrips(from: Instant? = null, to: Instant? = null): List<TripDomain>
}
