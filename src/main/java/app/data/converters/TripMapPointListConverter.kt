/*
 * Stores a list of TripMapPointEntity as one JSON array string, using the default Json
 * configuration and a list serializer built from the element serializer.
 */
package app.data.converters

import co.miteno.data.sqldelight.entity.TripMapPointEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class TripMapPointListConverter : com.squareup.sqldelight.ColumnAdapter<List<TripMapPointEntity>, String> {
    private val json = Json

    override fun decode(databaseValue: String): List<TripMapPointEntity> {
        // Encoding an empty list gives "[]", but a blank column is also accepted and read as an
        // empty list instead of failing to parse.
        return if (databaseValue.isEmpty()) {
            emptyList()
        } else {
            json.run {
                decodeFromString(ListSerializer(TripMapPointEntity.serializer()), databaseValue)
            }
        }
    }

    override fun encode(value: List<TripMapPointEntity>): String {
        return json.run {
            encodeToString(ListSerializer(TripMapPointEntity.serializer()), value)
        }
    }
}
