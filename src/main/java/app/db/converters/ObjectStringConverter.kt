package app.db.converters

import kotlinx.datetime.LocalTime as n
import com.squareup.sqldelight.ColumnAdapter

class ObjectStringConverter : ColumnAdapter<n, String> {
    /**
     * Parses the same text that encode writes with toString.
     */
    override fun decode(databaseValue: String): n {
        return n.parse(databaseValue)
    }

    override fun encode(value: n): String {
        return value.toString()
    }

}
