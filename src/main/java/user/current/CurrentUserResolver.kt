/*
 * Turns the current session into a user. For a signed-in session, its user id is looked up in the
 * user repository, which may return null. A signed-out session gives null.
 */
package user.current

import app.user.User
import app.repository.UserSessionRepository
import app.domain.model.UserSession
import app.user.repository.UserRepository

class CurrentUserResolver(
    private val userSessionRepository: UserSessionRepository,
    private val userRepository: UserRepository
) {
    fun resolveUser(): User? =
        when (val session = userSessionRepository.getSession()) {
            is UserSession.SignedIn -> userRepository.getUserOrNull(session.userId)
            UserSession.SignedOut -> null
        }
}
