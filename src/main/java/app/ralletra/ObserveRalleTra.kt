package app.ralletra

import app.user.usecase.ObserveCurrentUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.domain.model.RalleTra
import app.repository.RalleTraRepository

/**
 * Use case for observing the current user's pending vehicle.
 * Returns a Flow that emits null if user is not logged in or no pending vehicle exists.
 */
class ObserveRalleTra(
    private val ralleTraRepository: RalleTraRepository,
    private val observeCurrentUser: ObserveCurrentUser
) {
    operator fun invoke(): Flow<RalleTra?> =
        observeCurrentUser().flatMapLatest { user ->
            user?.userId?.let { userId ->
                ralleTraRepository.observeRalleTra(userId)
            }
                ?: flowOf(null)
        }
}
