package sync

import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.UpdateUserUseCase

/**
 * Makes a vehicle the current user's bonded one: stores its id as the user's bondedVehicleId.
 * Nothing is written while no user is signed in.
 */
class SwitchBondedVehicle(
    private val getCurrentUser: GetCurrentUserUseCase,
    private val updateUser: UpdateUserUseCase,
) {
    suspend fun switchTo(vehicleId: String) {
        val user = getCurrentUser() ?: return
        updateUser.updateUser(user.copy(bondedVehicleId = vehicleId))
    }
}
