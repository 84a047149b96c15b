/*
 * Stores strings as comma-joined text, e.g. ["a","b"] as "a,b"; empty text decodes to an empty
 * list rather than [""].
 */
package app.data.converters

class StringListConverter : com.squareup.sqldelight.ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String): List<String> {
        return if (databaseValue.isEmpty()) {
            emptyList()
        } else {
            databaseValue.split(",")
        }
    }

    override fun encode(value: List<String>): String {
        return value.joinToString(",")
    }
}
