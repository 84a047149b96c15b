/*
 * Persists a UserUnitsEntity as JSON via its companion serializer and the default Json
 * configuration, which rejects unknown keys, so stored text must match the entity's current
 * properties.
 */
package app.data.converters

import co.miteno.data.sqldelight.entity.UserUnitsEntity
import kotlinx.serialization.json.Json

class UserUnitsConverter : com.squareup.sqldelight.ColumnAdapter<UserUnitsEntity, String> {
    private val json = Json

    override fun decode(databaseValue: String): UserUnitsEntity = json.run {
        decodeFromString(UserUnitsEntity.Companion.serializer(), databaseValue)
    }

    override fun encode(value: UserUnitsEntity): String {
        return json.encodeToString(UserUnitsEntity.Companion.serializer(), value)
    }
}
