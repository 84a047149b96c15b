/*
 * Persists UserSettingsListEntity as JSON through one configured Json instance shared by both
 * directions.
 */
package app.data.converters

import co.miteno.data.sqldelight.entity.userSettings.UserSettingsListEntity
import kotlinx.serialization.json.Json

class UserSettingsConverter : com.squareup.sqldelight.ColumnAdapter<UserSettingsListEntity, String> {
    /**
     * encodeDefaults writes properties still at their default values into the stored JSON;
     * ignoreUnknownKeys lets decode skip stored keys the entity no longer declares instead of
     * throwing.
     */
    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }

    override fun decode(databaseValue: String): UserSettingsListEntity = json.run {
        decodeFromString(UserSettingsListEntity.Companion.serializer(), databaseValue)
    }

    override fun encode(value: UserSettingsListEntity): String {
        return json.encodeToString(UserSettingsListEntity.Companion.serializer(), value)
    }
}
