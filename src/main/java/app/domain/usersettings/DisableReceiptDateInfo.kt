/*
 * Stops the receipt-date-not-today info by reading the current user settings and saving a copy
 * with only that flag false.
 */
package app.domain.usersettings

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class DisableReceiptDateInfo(
    private val getUserSettings: GetUserSettingsUseCase,
    private val updateUserSettings: UpdateUserSettingsUseCase,
) {
    suspend operator fun invoke() {
        val currentSettings = getUserSettings()
        // The whole settings object is written back, carrying the other values from the read
        // above.
        updateUserSettings.updateUserSettings(currentSettings.copy(showReceiptDateNotTodayInfo = false))
    }
}
