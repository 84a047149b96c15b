/*
 * Turns the session stream into a stream of the current user. Each SignedIn session switches to
 * that user's record stream, and SignedOut emits null. distinctUntilChanged drops repeated equal
 * users.
 */
package app.user.usecase

import app.user.User
import app.domain.model.UserSession
import app.repository.UserSessionRepository
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ObserveCurrentUser(
    private val userSessionRepository: UserSessionRepository,
    private val userRepository: UserRepository,
) {
    /** The same stream as [invoke], by the name most callers use. */
    fun observe(): Flow<User?> = invoke()

    operator fun invoke(): Flow<User?> {
        // flatMapLatest stops collecting the earlier user's stream on each new session, so a
        // previous user's updates don't leak after a switch.
        return userSessionRepository.observeSession()
            .flatMapLatest { session ->
                when (session) {
                    is UserSession.SignedIn -> {
                        userRepository.observeUser(session.userId)
                    }
                    UserSession.SignedOut -> {
                        // Emitting a single null lets collectors see that no user is present.
                        flowOf(null)
                    }
                }
            }
            .distinctUntilChanged()
    }
}
