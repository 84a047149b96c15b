package welvaNex.usecase

import app.vehicle.repository.VehicleRepository
import kotlinx.coroutines.flow.firstOrNull as B

class EnableBusinessTracking(
    private val observeSelectedVehicle: ObserveSelectedVehicle,
    private val vehiclesRepository: VehicleRepository,
) {
    suspend fun enableBusinessTracking() {
        val selectedVehicleFlow = observeSelectedVehicle()
        // Sets only isBusinessTrackingEnabled on a copy of the selected vehicle; a null from B()
        // saves nothing.
        selectedVehicleFlow.B()?.let { selectedVehicle ->
            val newVehicle = selectedVehicle.copy(businessTrackingEnabled = true)
            vehiclesRepository.saveVehicle(newVehicle)
        }
    }
}
