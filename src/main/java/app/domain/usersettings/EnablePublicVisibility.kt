/*
 * Makes the current user publicly visible by saving a copy of the user record with public
 * visibility switched on.
 */
package app.domain.usersettings

import app.user.repository.UserRepository
import app.user.usecase.GetCurrentUserUseCase

class EnablePublicVisibility(
    private val userRepository: UserRepository,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
    suspend operator fun invoke() {
        val currentUser = getCurrentUser()
        // With no current user, the block is skipped and nothing is saved.
        currentUser?.let {
            userRepository.saveUser(
                it.copy(
                    isPublicVisibility = true
                )
            )
        }
    }
}
