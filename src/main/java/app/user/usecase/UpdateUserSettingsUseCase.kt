/*
 * Saves settings under the current user's id. With no current user it throws NotLoggedInException
 * and saves nothing.
 */
package app.user.usecase

import co.miteno.domain.exceptions.NotLoggedInException
import user.settings.UserSettings
import user.settings.UserSettingsRepository

class UpdateUserSettingsUseCase(
    private val getCurrentUser: GetCurrentUserUseCase,
    private val userSettingsRepository: UserSettingsRepository
) {

    suspend fun updateUserSettings(params: UserSettings) {
        val user = getCurrentUser() ?: throw NotLoggedInException()
        userSettingsRepository.saveUserSettings(user.id,params)
    }
}
