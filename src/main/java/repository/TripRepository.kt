/*
 * Location2 access: a user's Flow with an optional limit, one fetch by id, or a trip's locations.
 */
package repository

import location.Location2
import kotlinx.coroutines.flow.Flow

interface TripRepository {
    suspend fun observe(userId: String, limit: kotlin.Long? = null): Flow<List<Location2>>
    suspend fun fetchLocation(locationId: String): Location2?
    fun getTripLocations(tripId: String): List<Location2>
}
