/*
 * Stores a list of doubles as comma-joined text, e.g. [1.5, 2.0] as "1.5,2.0".
 */
package app.data.converters

class DoubleListConverter : com.squareup.sqldelight.ColumnAdapter<List<Double>, String> {
    override fun decode(databaseValue: String): List<Double> {
        return if (databaseValue.isEmpty()) {
            emptyList()
        } else {
            databaseValue.split(",").map {
                it.toDouble()
            }
        }
    }

    override fun encode(value: List<Double>): String {
        return value.joinToString(",")
    }
}
