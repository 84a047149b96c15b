/*
 * Takes one snapshot of the selected vehicle and saves it through the vehicle gateway, skipping
 * the call when no vehicle is selected.
 */
package welvaNex.usecase

import app.favourites.data.VehicleRepository
import kotlinx.coroutines.flow.first

class SyncSelectedVehicleWithRemote(
    private val observeSelectedVehicle: ObserveSelectedVehicle,
    private val vehiclesGateway: VehicleRepository
) {

    suspend operator fun invoke() {
        val selectedVehicle = observeSelectedVehicle().first()
        selectedVehicle?.let { vehiclesGateway.saveVehicle(selectedVehicle) }
    }
}
