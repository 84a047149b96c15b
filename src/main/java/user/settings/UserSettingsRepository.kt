/*
 * Contract for reading, saving and streaming one user's settings, with each call keyed by userId.
 */
package user.settings

import kotlinx.coroutines.flow.Flow

interface UserSettingsRepository {

    suspend fun getUserSettings(userId: String): UserSettings
    suspend fun saveUserSettings(userId: String, userSettings: UserSettings)
    suspend fun observeUserSettings(userId: String): Flow<UserSettings>
}
