/*
 * Clears the logged-in user's stored record through the repository.
 */
package app.ralletra

import app.user.usecase.GetCurrentUserUseCase
import app.repository.RalleTraRepository

/**
 * Use case for deleting the current user's pending vehicle.
 */
class DeleteRalleTra(
    private val getCurrentUser: GetCurrentUserUseCase,
    private val ralleTraRepository: RalleTraRepository
) {
    suspend operator fun invoke() {
        val user = getCurrentUser()
        // Throws IllegalStateException when the user or its id is null; the repository is then
        // never touched.
        val userId = user?.userId ?: error("User not logged in")
        ralleTraRepository.clearRalleTra(userId)
    }
}
