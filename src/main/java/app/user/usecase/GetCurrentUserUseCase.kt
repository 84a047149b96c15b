/*
 * Returns the first value that ObserveCurrentUser emits as a one-off snapshot, which is null while
 * signed out.
 */
package app.user.usecase

import app.user.User
import kotlinx.coroutines.flow.first

class GetCurrentUserUseCase(
    private val observeCurrentUser: ObserveCurrentUser,
) {

    suspend operator fun invoke(): User? {
        return observeCurrentUser().first()
    }
}
