/*
 * Hides the current user from public view by saving a copy of the user record with public
 * visibility switched off.
 */
package app.domain.usersettings

import app.user.repository.UserRepository
import app.user.usecase.GetCurrentUserUseCase

class DisablePublicVisibility(
    private val userRepository: UserRepository,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
    suspend operator fun invoke() {
        val currentUser = getCurrentUser()
        // With no current user, the block is skipped and nothing is saved.
        currentUser?.let {
            userRepository.saveUser(
                it.copy(
                    isPublicVisibility = false
                )
            )
        }
    }
}
