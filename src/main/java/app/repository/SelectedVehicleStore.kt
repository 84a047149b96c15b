/*
 * Records a chosen vehicle id and streams it as a nullable String.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface SelectedVehicleStore {
    suspend fun selectVehicle(vehicleId: String)
    fun observeSelectedVehicle(): Flow<String?>
}
