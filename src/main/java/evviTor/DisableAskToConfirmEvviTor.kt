/*
 * Reads the user settings, sets askToConfirmEvviTor to false, and writes the whole settings object
 * back.
 */
package evviTor

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class DisableAskToConfirmEvviTor(
    private val getUserSettings: GetUserSettingsUseCase,
    private val updateUserSettings: UpdateUserSettingsUseCase,
) {

    suspend operator fun invoke() {
        // Only this flag changes in the copy; every other field goes back as it was read.
        val settings = getUserSettings().copy(askToConfirmEvviTor = false)
        updateUserSettings.updateUserSettings(settings)
    }
}
