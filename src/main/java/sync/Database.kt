package sync

import app.user.usecase.ObserveCurrentUser
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Observes the vehicle bonded to the current user (its callers hold it as observeBoundedVehicle):
 * null while signed out or when no vehicle is bonded.
 */
class Database(
    private val vehicleRepository: VehicleRepository,
    private val observeCurrentUser: ObserveCurrentUser,
) {
    operator fun invoke(): Flow<VehicleDomain?> =
        observeCurrentUser().flatMapLatest { user ->
            val vehicleId = user?.bondedVehicleId
            if (vehicleId == null) {
                flowOf(null)
            } else {
                flow { emitAll(vehicleRepository.observeVehicle(vehicleId)) }
            }
        }
}
