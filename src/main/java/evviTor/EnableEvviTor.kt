/*
 * Reads the user settings, sets evviTorEnabled to true, and writes the whole settings object back.
 */
package evviTor

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class EnableEvviTor(
    private val getUserSettings: GetUserSettingsUseCase,
    private val updateUserSettings: UpdateUserSettingsUseCase,
) {

    suspend operator fun invoke() {
        // The copy keeps every other setting as read, so only evviTorEnabled changes.
        val settings = getUserSettings().copy(evviTorEnabled = true)
        updateUserSettings.updateUserSettings(settings)
    }
}
