package app.user.usecase

import app.domain.model.UserSession
import app.repository.UserSessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveUserSession(
    private val userSessionRepository: UserSessionRepository,
) {
    fun observe(): Flow<UserSession> {
        // Consecutive equal sessions are dropped, so collectors react only to real changes.
        return userSessionRepository.observeSession().distinctUntilChanged()
    }
}
