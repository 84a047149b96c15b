/*
 * Persists an AppHealthLogDataEntity in one text column as JSON through the default Json
 * configuration, so decoding throws a serialization exception on malformed text or on keys the
 * serializer does not declare.
 */
package app.data.converters

import co.miteno.data.sqldelight.entity.AppHealthLogDataEntity
import kotlinx.serialization.json.Json

class AppHealthLogConverter : com.squareup.sqldelight.ColumnAdapter<AppHealthLogDataEntity, String> {
    private val json = Json

    override fun decode(databaseValue: String): AppHealthLogDataEntity = json.run {
        decodeFromString(AppHealthLogDataEntity.serializer(), databaseValue)
    }

    override fun encode(value: AppHealthLogDataEntity): String {
        return json.encodeToString(AppHealthLogDataEntity.serializer(), value)
    }
}
