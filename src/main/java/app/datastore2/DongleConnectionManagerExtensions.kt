/*
 * Lets callers outside coroutines reach suspend code. One helper blocks until the dongle
 * connection state is stored. The other starts a background job that sets the current user's
 * bonded vehicle id.
 */
@file:JvmName("DongleStateHelper")

package app.datastore2

import app.dongle.DongleConnectionState
import app.dongle.DongleConnectionStateStorage
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.UpdateUserUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun setDongleConnectionState(
    dongleConnectionStateStorage: DongleConnectionStateStorage,
    dongleConnectionState: DongleConnectionState,
) {
    // Blocks the calling thread until updateState finishes, so the state is stored before this
    // function returns.
    runBlocking(Dispatchers.Default) {
        dongleConnectionStateStorage.updateState(dongleConnectionState)
    }
}

fun updateBondedVehicleId(
    vehicleId: String?,
    getCurrentUser: GetCurrentUserUseCase,
    updateUser: UpdateUserUseCase,
): Job = CoroutineScope(Dispatchers.IO).launch {
    // With no current user, the job ends without writing anything. A null vehicleId is still
    // copied into the user.
    val currentUser = getCurrentUser() ?: return@launch
    updateUser.updateUser(
        currentUser.copy(bondedVehicleId = vehicleId)
    )
}
