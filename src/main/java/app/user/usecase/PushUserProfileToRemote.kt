/*
 * Takes the first value of the current-user stream and, if it is non-null, passes it to
 * updateUser.
 */
package app.user.usecase

import app.favourites.data.UserRepository as UserGateway
import kotlinx.coroutines.flow.first

class PushUserProfileToRemote(
    private val userGateway: UserGateway,
    private val observeCurrentUser: ObserveCurrentUser,
) {
    suspend operator fun invoke() {
        observeCurrentUser.observe().first()?.also { userGateway.updateUser(it) }
    }
}
