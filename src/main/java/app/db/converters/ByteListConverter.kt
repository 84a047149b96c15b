/*
 * Stores a byte list in a text column as comma-separated signed decimals, so [1, -2] becomes
 * "1,-2"; an empty list round-trips as an empty string.
 */
package app.db.converters

import com.squareup.sqldelight.ColumnAdapter

class ByteListConverter : ColumnAdapter<List<Byte>, String> {
    override fun decode(databaseValue: String): List<Byte> {
        return if (databaseValue.isEmpty()) {
            listOf() // Return an empty list if the string is empty
        } else {
            databaseValue.split(",").map { it.toByte() }
        }
    }

    override fun encode(value: List<Byte>): String {
        return value.joinToString(",")
    }
}
