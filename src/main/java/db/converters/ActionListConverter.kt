/*
 * Maps a list of ActionEntity to a JSON string column and back for SQLDelight, with an empty
 * string read as an empty list.
 */
package db.converters

import com.squareup.sqldelight.ColumnAdapter
import co.miteno.data.sqldelight.entity.rulesBasedTagging.ActionEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ActionListConverter : ColumnAdapter<List<ActionEntity>, String> {

    /**
     * This is the default Json configuration, so keys the entity does not declare, or malformed
     * text, make decode throw.
     */
    private val json = Json

    override fun decode(databaseValue: String): List<ActionEntity> {
        // Only an empty column gives an empty list this way, because encoding an empty list writes
        // "[]".
        return if (databaseValue.isEmpty()) {
            emptyList()
        } else {
            json.decodeFromString<List<ActionEntity>>(databaseValue)
        }
    }

    override fun encode(value: List<ActionEntity>): String {
        return json.encodeToString<List<ActionEntity>>(value)
    }

}
