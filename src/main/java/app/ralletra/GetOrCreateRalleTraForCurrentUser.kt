package app.ralletra

import app.user.usecase.GetCurrentUserUseCase
import app.domain.model.RalleTra

/**
 * Use case for getting or creating a pending vehicle for the current user.
 * Combines getting the current user and getting/creating the pending vehicle.
 * If user is not logged in, returns null.
 */
class GetOrCreateRalleTraForCurrentUser(
    private val getCurrentUser: GetCurrentUserUseCase,
    private val getOrCreateRalleTra: GetOrCreateRalleTra
) {
    suspend operator fun invoke(): RalleTra? {
        val user = getCurrentUser()
        // A null userId is treated like no user: nothing is created or saved, and null is
        // returned.
        return user?.userId?.let { getOrCreateRalleTra(it) }
    }
}
