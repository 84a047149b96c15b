/*
 * Maps DistanceUnit to "km" or "mi" and back; any other string parses as Kilometres.
 */
package app.measures

import app.units2.DistanceUnit

fun DistanceUnit.toCode(): String = when (this) {
    DistanceUnit.Kilometres -> "km"
    DistanceUnit.Miles -> "mi"
}

fun String.toDistanceUnit(): DistanceUnit = when (this) {
    "km" -> DistanceUnit.Kilometres
    "mi" -> DistanceUnit.Miles
    else -> DistanceUnit.Kilometres
}
