/*
 * Keeps the trip state in memory only, starting as Inactive. Observers get the latest value at
 * once and then later changes.
 */
package app.trip3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

class InMemoryTripStorage: TripStorage {
    private val state = MutableStateFlow<TripState>(TripState.Inactive)

    override fun observe(): Flow<TripState> {
        return state.mapNotNull { it }
    }

    override suspend fun save(ongoingTrip: TripState) = state.emit(ongoingTrip)
}
