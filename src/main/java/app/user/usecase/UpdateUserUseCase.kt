package app.user.usecase

import app.user.repository.UserRepository
import app.user.User

class UpdateUserUseCase(
    private val userRepository: UserRepository
) {

    /**
     * Passes straight to the repository and does no login check here.
     */
    suspend fun updateUser(params: User) {
        userRepository.saveUser(params)
    }

    /** The same as [updateUser], for callers that invoke the use case. */
    suspend operator fun invoke(params: User) = updateUser(params)
}
