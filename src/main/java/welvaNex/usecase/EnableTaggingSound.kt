package welvaNex.usecase

import app.user.repository.UserRepository
import app.user.usecase.ObserveCurrentUser
import kotlinx.coroutines.flow.firstOrNull

class EnableTaggingSound(
    private val userRepository: UserRepository,
    private val observeCurrentUser: ObserveCurrentUser,
) {
    suspend fun enableTaggingSound() {
        val currentUserFlow = observeCurrentUser.observe()
        // The current user is copied with only isBusinessSoundEnabled changed; a null from firstOrNull() skips
        // updateUser.
        currentUserFlow.firstOrNull()?.let { selectedVehicle ->
            val newVehicle = selectedVehicle.copy(isBusinessSoundEnabled = true)
            userRepository.saveUser(newVehicle)
        }
    }
}
