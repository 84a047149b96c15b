package app.db.converters

import y00.n
import com.squareup.sqldelight.ColumnAdapter as a_2

class ObjectStringConverter : a_2<n, String> {
    /**
     * Parses the same text that encode writes with toString.
     */
    override fun decode(databaseValue: String): n {
        return n.Companion.b(databaseValue)
    }

    override fun encode(value: n): String {
        return value.toString()
    }

}
