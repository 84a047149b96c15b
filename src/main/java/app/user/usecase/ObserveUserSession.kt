package app.user.usecase

import app.domain.model.UserSession
import app.repository.UserSessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveUserSession(
    private val userSessionRepository: UserSessionRepository,
) {
    /** The same stream as [observe], for the callers that invoke the use case. */
    operator fun invoke(): Flow<UserSession> = observe()

    fun observe(): Flow<UserSession> {
        // Consecutive equal sessions are dropped, so collectors react only to real changes.
        return userSessionRepository.observeSession().distinctUntilChanged()
    }
}
