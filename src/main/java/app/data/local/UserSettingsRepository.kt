package app.data.local

import com.squareup.sqldelight.Query as c_2
import com.squareup.sqldelight.Transacter as e_2

interface UserSettingsRepository : e_2 {
    fun observeUserSettings(userId: String): c_2<UserSettingsEntity>
    /**
     * Saves the whole entity. The user id is carried inside it, not passed separately.
     */
    fun saveUserSettings(settings: UserSettingsEntity)
}
