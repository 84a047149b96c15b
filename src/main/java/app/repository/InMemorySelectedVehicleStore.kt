/*
 * Remembers the selected vehicle id in memory and exposes it as a StateFlow for observers.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class InMemorySelectedVehicleStore : SelectedVehicleStore {

    /**
     * Null until the first selectVehicle; selecting the same id again emits nothing new.
     */
    private val selectedVehicle = MutableStateFlow<String?>(null)

    override suspend fun selectVehicle(vehicleId: String) {
        selectedVehicle.emit(vehicleId)
    }

    override fun observeSelectedVehicle(): Flow<String?> = selectedVehicle
}
