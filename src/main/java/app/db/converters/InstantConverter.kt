package app.db.converters

import kotlinx.datetime.Instant as i_2
import com.squareup.sqldelight.ColumnAdapter as a_2

class InstantConverter : a_2<i_2, String> {
    /**
     * Decodes the exact text that encode writes with toString.
     */
    override fun decode(databaseValue: String): i_2 {
        return i_2.parse(databaseValue)
    }

    override fun encode(value: i_2): String {
        return value.toString()
    }
}
