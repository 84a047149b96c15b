/*
 * Reads the user settings, sets hideVeryShortTrips to true, and writes the whole settings object
 * back.
 */
package evviTor

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class EnableHideVeryShortTrips(
    private val getUserSettings: GetUserSettingsUseCase,
    private val updateUserSettings: UpdateUserSettingsUseCase,
) {

    suspend operator fun invoke() {
        // The update gets the full settings object, not just this flag, so other fields keep their
        // read values.
        val settings = getUserSettings().copy(hideVeryShortTrips = true)
        updateUserSettings.updateUserSettings(settings)
    }
}
