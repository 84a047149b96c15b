/*
 * Takes the first current user emitted, saves a copy with purpose tags enabled, and saves nothing
 * when that user is null.
 */
package app.usecase.tags

import app.user.repository.UserRepository
import app.user.usecase.ObserveCurrentUser
import kotlinx.coroutines.flow.first

class EnablePurposeTags(
    private val userRepository: UserRepository,
    private val observeCurrentUser: ObserveCurrentUser,
) {
    suspend operator fun invoke() {
        observeCurrentUser.observe().first()?.copy(
            isPurposeTagsEnabled = true
        )?.let {
            userRepository.saveUser(it)
        }
    }
}
