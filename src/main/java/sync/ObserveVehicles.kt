/*
 * Lists the signed-in user's vehicles again on each user change; the repository flow is built only
 * once a user is present.
 */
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
 * The current user's vehicles, following sign-in changes; an empty list while signed out.
 */
class ObserveVehicles(
    private val vehicleRepository: VehicleRepository,
    private val observeCurrentUser: ObserveCurrentUser,
) {
    /**
     * flatMapLatest cancels the previous user's vehicle flow when the user changes.
     */
    operator fun invoke(): Flow<List<VehicleDomain>> =
        observeCurrentUser().flatMapLatest { user ->
            if (user == null) {
                flowOf(emptyList())
            } else {
                // The repository call runs only when this inner flow is collected.
                flow { emitAll(vehicleRepository.observeVehicles(user)) }
            }
        }
}
