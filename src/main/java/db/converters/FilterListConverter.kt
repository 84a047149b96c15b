/*
 * Stores a list of FilterEntity as one JSON string column for SQLDelight, reading an empty string
 * back as an empty list.
 */
package db.converters

import com.squareup.sqldelight.ColumnAdapter
import co.miteno.data.sqldelight.entity.rulesBasedTagging.FilterEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FilterListConverter : ColumnAdapter<List<FilterEntity>, String> {

    /**
     * This uses the default Json settings, so unknown keys or malformed stored text make decoding
     * throw.
     */
    private val json = Json

    override fun decode(databaseValue: String): List<FilterEntity> {
        // Encode never yields an empty string, since an empty list becomes "[]", so this branch
        // only covers rows that are blank.
        return if (databaseValue.isEmpty()) {
            emptyList()
        } else {
            json.decodeFromString<List<FilterEntity>>(databaseValue)
        }
    }

    override fun encode(value: List<FilterEntity>): String {
        return json.encodeToString<List<FilterEntity>>(value)
    }

}
