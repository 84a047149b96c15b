/*
 * Contract for saving the trip state and streaming it to observers.
 */
package app.trip3

import kotlinx.coroutines.flow.Flow

interface TripStorage {
    fun observe(): Flow<TripState>
    suspend fun save(ongoingTrip: TripState)
}
