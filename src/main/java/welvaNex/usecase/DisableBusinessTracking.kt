package welvaNex.usecase

import app.vehicle.repository.VehicleRepository
import kotlinx.coroutines.flow.firstOrNull

class DisableBusinessTracking(
    private val observeSelectedVehicle: ObserveSelectedVehicle,
    private val vehiclesRepository: VehicleRepository,
) {
    suspend fun disableBusinessTracking() {
        val selectedVehicleFlow = observeSelectedVehicle()
        // Only businessTrackingEnabled changes on a copy of the selected vehicle; a null from
        // firstOrNull() saves nothing.
        selectedVehicleFlow.firstOrNull()?.let { selectedVehicle ->
            val newVehicle = selectedVehicle.copy(businessTrackingEnabled = false)
            vehiclesRepository.saveVehicle(newVehicle)
        }
    }
}
