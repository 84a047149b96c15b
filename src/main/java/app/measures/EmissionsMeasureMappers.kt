/*
 * Converts EmissionsUnit to "kg" or "lb" and back; parsing is exact-match, and unrecognised
 * strings default to Kilograms.
 */
package app.measures

import app.units2.EmissionsUnit

fun EmissionsUnit.toCode(): String = when (this) {
    EmissionsUnit.Kilograms -> "kg"
    EmissionsUnit.Pounds -> "lb"
}

fun String.toEmissionsUnit(): EmissionsUnit = when (this) {
    "kg" -> EmissionsUnit.Kilograms
    "lb" -> EmissionsUnit.Pounds
    else -> EmissionsUnit.Kilograms
}
