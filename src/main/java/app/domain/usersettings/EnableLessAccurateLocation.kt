/*
 * Turns less accurate location on by reading the current user settings and saving a copy with only
 * that flag set to true.
 */
package app.domain.usersettings

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class EnableLessAccurateLocation(
    private val getUserSettings: GetUserSettingsUseCase,
    private val updateUserSettings: UpdateUserSettingsUseCase,
) {
    suspend operator fun invoke() {
        val currentSettings = getUserSettings()
        // The whole settings object is written back, so the other values come from the read just
        // before.
        updateUserSettings.updateUserSettings(currentSettings.copy(lessAccurateLocationEnabled = true))
    }
}
