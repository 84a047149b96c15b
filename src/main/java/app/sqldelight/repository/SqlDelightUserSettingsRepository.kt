/*
 * Keeps each user's settings in a SQLDelight table and maps between the domain UserSettings and
 * the stored entity. When no settings can be read, both read paths write a default row and then
 * read again. Every write stamps editedAt with the current time.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.data.local.UserSettingsEntity
import app.data.mapper.toUserSettings
import app.data.mapper.toUserSettingsEntity
import co.miteno.data.sqldelight.entity.userSettings.UserSettingsListEntity
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import user.settings.UserSettings
import user.settings.UserSettingsRepository

class SqlDelightUserSettingsRepository(database: AppDatabase) : UserSettingsRepository {
    private val queries = database.userSettingsQueries
    private fun insertDefaultSettings(userId: String) {
        val defaultSettings = UserSettingsListEntity()
        queries.saveUserSettings(
            UserSettingsEntity(
                userId = userId,
                settings = defaultSettings,
                editedAt = kotlinx.datetime.Clock.System.now()
            )
        )
    }

    // If reading fails, the defaults are stored and the settings are read again.
    override suspend fun getUserSettings(userId: String): UserSettings {
        return runCatching {
            // executeAsOne throws when the query returns zero rows or several rows, and
            // runCatching also catches errors from the mapping.
            queries.observeUserSettings(userId).executeAsOne().settings.toUserSettings()
        }.onFailure {
            // onFailure runs before getOrElse, so the default row is written before the fallback
            // read. That fallback read is not caught itself.
            insertDefaultSettings(userId)
        }.getOrElse {
            queries.observeUserSettings(userId).executeAsOne().settings.toUserSettings()
        }
    }

    override suspend fun saveUserSettings(userId: String, userSettings: UserSettings) {
        queries.saveUserSettings(
            UserSettingsEntity(
                userId = userId,
                settings = userSettings.toUserSettingsEntity(),
                editedAt = kotlinx.datetime.Clock.System.now()
            )
        )
    }

    override suspend fun observeUserSettings(userId: String): Flow<UserSettings> {
        return queries.observeUserSettings(userId).asFlow().map {
            // executeAsOneOrNull returns null for a missing row instead of throwing, which selects
            // the default branch.
            it.executeAsOneOrNull()?.settings?.toUserSettings()
                ?: run {
                    insertDefaultSettings(userId)
                    // Reads the newly inserted row directly instead of waiting for a later
                    // emission.
                    queries.observeUserSettings(userId).executeAsOne().settings.toUserSettings()
                }
        }
    }
}
