/*
 * Stores a LocalTime in a text column as its ISO-8601 text, such as "08:30", and parses that text
 * back.
 */
package app.db.converters

import kotlinx.datetime.LocalTime
import com.squareup.sqldelight.ColumnAdapter

class ObjectStringConverter : ColumnAdapter<LocalTime, String> {
    override fun decode(databaseValue: String): LocalTime {
        return LocalTime.parse(databaseValue)
    }

    override fun encode(value: LocalTime): String {
        return value.toString()
    }

}
