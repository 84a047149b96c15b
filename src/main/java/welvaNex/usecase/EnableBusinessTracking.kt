package welvaNex.usecase

import app.vehicle.repository.VehicleRepository
import kotlinx.coroutines.flow.firstOrNull

class EnableBusinessTracking(
    private val observeSelectedVehicle: ObserveSelectedVehicle,
    private val vehiclesRepository: VehicleRepository,
) {
    suspend fun enableBusinessTracking() {
        val selectedVehicleFlow = observeSelectedVehicle()
        // Sets only isBusinessTrackingEnabled on a copy of the selected vehicle; a null from firstOrNull()
        // saves nothing.
        selectedVehicleFlow.firstOrNull()?.let { selectedVehicle ->
            val newVehicle = selectedVehicle.copy(businessTrackingEnabled = true)
            vehiclesRepository.saveVehicle(newVehicle)
        }
    }
}
