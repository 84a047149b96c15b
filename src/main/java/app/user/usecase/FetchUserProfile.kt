/*
 * Copies the current user into userRepository by loading the user for the session's userId from
 * userGateway.
 */
package app.user.usecase

import app.domain.model.isSignedInOld
import app.repository.UserSessionRepository
import app.user.repository.UserRepository

class FetchUserProfile(
    private val userSessionRepository: UserSessionRepository,
    private val userGateway: app.favourites.data.UserRepository,
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke() {
        // The fetch and save happen only inside the block given to isSignedInOld, so whether they
        // run at all depends on that call.
        userSessionRepository.getSession()
            .isSignedInOld { session ->
                val user = userGateway.getUser(session.userId)
                userRepository.saveUser(user)
            }
    }
}
