/*
 * Turns the stored selected vehicle id into a stream of that vehicle's data. Null ids and repeated
 * equal ids are dropped, so a new repository subscription starts only when the id changes, and
 * flatMapLatest cancels the old one. A vehicle the repository reports as null produces no
 * emission.
 */
package welvaNex.usecase

import app.repository.SelectedVehicleStore
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class ObserveSelectedVehicle(
    private val selectedVehicleRepository: SelectedVehicleStore,
    private val vehiclesRepository: VehicleRepository,
) {
    operator fun invoke(): Flow<VehicleDomain> {
        return selectedVehicleRepository.observeSelectedVehicle()
            .filterNotNull().distinctUntilChanged()
            .flatMapLatest { vehicleId ->
                vehiclesRepository.observeVehicle(vehicleId).filterNotNull()
            }
    }
}
