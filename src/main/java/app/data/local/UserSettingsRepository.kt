package app.data.local

import zu.c_2
import zu.e_2

interface UserSettingsRepository : e_2 {
    fun observeUserSettings(userId: String): c_2<UserSettingsEntity>
    /**
     * Saves the whole entity. The user id is carried inside it, not passed separately.
     */
    fun saveUserSettings(settings: UserSettingsEntity)
}
