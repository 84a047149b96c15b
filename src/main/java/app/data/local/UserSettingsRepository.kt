/*
 * Observes one user's settings as a Query and saves settings; Transacter adds transaction support.
 */
package app.data.local

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserSettingsRepository : Transacter {
    fun observeUserSettings(userId: String): Query<UserSettingsEntity>
    fun saveUserSettings(settings: UserSettingsEntity)
}
