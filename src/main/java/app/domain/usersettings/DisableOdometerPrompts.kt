/*
 * Stops the enter-odometer prompts by reading the current user settings and saving a copy whose
 * prompt flag is false.
 */
package app.domain.usersettings

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class DisableOdometerPrompts(
    private val getUserSettings: GetUserSettingsUseCase,
    private val updateUserSettings: UpdateUserSettingsUseCase,
) {
    suspend operator fun invoke() {
        val currentSettings = getUserSettings()
        // The whole settings object is written back, so every other field keeps the value just
        // read.
        updateUserSettings.updateUserSettings(
            currentSettings.copy(showEnterOdometerPrompts = false),
        )
    }
}
