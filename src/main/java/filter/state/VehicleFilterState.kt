/*
 * Keeps the selected vehicle strings in an in-memory StateFlow that starts empty; each call
 * replaces the whole set, and an equal set emits nothing.
 */
package filter.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class VehicleFilterState : VehicleFilter {
    private val state = MutableStateFlow<Set<String>>(emptySet())

    override val selectedVehicles: Flow<Set<String>> = state

    override suspend fun setSelectedVehicles(selectedVehicles: Set<String>) {
        state.emit(selectedVehicles)
    }
}
