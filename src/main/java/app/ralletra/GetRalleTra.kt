package app.ralletra

import app.user.usecase.GetCurrentUserUseCase
import app.domain.model.RalleTra
import app.repository.RalleTraRepository

/**
 * Use case for getting the current user's pending vehicle.
 * Returns null if user is not logged in or no pending vehicle exists.
 */
class GetRalleTra(
    private val getCurrentUser: GetCurrentUserUseCase,
    private val ralleTraRepository: RalleTraRepository
) {
    suspend operator fun invoke(): RalleTra? {
        val user = getCurrentUser()
        // The repository is not queried without a userId. Null therefore means either "not logged
        // in" or "nothing stored".
        return user?.userId?.let { ralleTraRepository.getRalleTra(it) }
    }
}
