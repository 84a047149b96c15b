/*
 * Turns GPS off by reading the current user settings and writing them back with only the GPS flag
 * cleared.
 */
package app.domain.usersettings

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class DisableGps(
    private val getUserSettings: GetUserSettingsUseCase,
    private val updateUserSettings: UpdateUserSettingsUseCase,
) {
    suspend operator fun invoke() {
        val currentSettings = getUserSettings()
        // The copy keeps every other setting exactly as it was just read.
        updateUserSettings.updateUserSettings(currentSettings.copy(gpsEnabled = false))
    }
}
