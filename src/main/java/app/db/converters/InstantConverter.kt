/*
 * Stores an Instant in a text column as its ISO-8601 text and parses that same text back.
 */
package app.db.converters

import kotlinx.datetime.Instant
import com.squareup.sqldelight.ColumnAdapter

class InstantConverter : ColumnAdapter<Instant, String> {
    override fun decode(databaseValue: String): Instant {
        return Instant.parse(databaseValue)
    }

    override fun encode(value: Instant): String {
        return value.toString()
    }
}
