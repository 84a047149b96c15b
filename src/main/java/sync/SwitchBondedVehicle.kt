package sync

import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.UpdateUserUseCase
import co.miteno.domain.exceptions.NotLoggedInException

/**
 * Makes another of the user's vehicles the one the dongle is bonded to: the current user is saved
 * with the new bondedVehicleId (the profile is pushed by the caller). Throws NotLoggedInException
 * while signed out, so the caller skips the rest of the switch.
 */
class SwitchBondedVehicle(
    private val getCurrentUser: GetCurrentUserUseCase,
    private val updateUser: UpdateUserUseCase,
) {
    suspend fun switchTo(vehicleId: String) {
        val user = getCurrentUser() ?: throw NotLoggedInException()
        updateUser.updateUser(user.copy(bondedVehicleId = vehicleId))
    }
}
