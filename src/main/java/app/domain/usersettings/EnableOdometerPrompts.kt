/*
 * Turns the enter-odometer prompts on by reading the current user settings and saving a copy whose
 * prompt flag is true.
 */
package app.domain.usersettings

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class EnableOdometerPrompts(
    private val getUserSettings: GetUserSettingsUseCase,
    private val updateUserSettings: UpdateUserSettingsUseCase,
) {
    suspend operator fun invoke() {
        val currentSettings = getUserSettings()
        // The whole settings object is written back, so the other values come from the read above.
        updateUserSettings.updateUserSettings(currentSettings.copy(showEnterOdometerPrompts = true))
    }
}
