/*
 * Saves a chosen filter by reading the current settings, copying them with only selectedDateFilter
 * replaced, and writing the copy back, so all other settings are kept.
 */
package selectedFilter

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

class SetDateRange(
    private val updateUserSettings: UpdateUserSettingsUseCase,
    private val getUserSettings: GetUserSettingsUseCase,
) {
    suspend operator fun invoke(params: DateFilter) {
        val settings = getUserSettings()
        val newSettings = settings.copy(selectedDateFilter = params)
        updateUserSettings.updateUserSettings(newSettings)
    }
}
