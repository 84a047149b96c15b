/*
 * Defines the contract for observing the selected vehicles and replacing them.
 */
package filter.state

import kotlinx.coroutines.flow.Flow

interface VehicleFilter {
    val selectedVehicles: Flow<Set<String>>

    suspend fun setSelectedVehicles(selectedVehicles: Set<String>)
}
