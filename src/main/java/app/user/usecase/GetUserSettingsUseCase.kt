/*
 * Reads settings once for the signed-in user, taking the first session that ObserveUserSession
 * emits and loading that user's settings from the repository.
 */
package app.user.usecase

import app.domain.model.UserSession
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.flow.first
import user.settings.UserSettings
import user.settings.UserSettingsRepository

class GetUserSettingsUseCase(
    private val observeUserSession: ObserveUserSession,
    private val userSettingsRepository: UserSettingsRepository,
) {
    suspend operator fun invoke(): UserSettings {
        val session = observeUserSession.observe().first()
        // Any session other than SignedIn, such as SignedOut, throws NotLoggedInException rather
        // than returning settings.
        val signedIn = session as? UserSession.SignedIn ?: throw NotLoggedInException()

        return userSettingsRepository.getUserSettings(signedIn.userId)
    }
}
