/*
 * Empty text passes; otherwise digits, an optional point, then at most 2 decimals, or 3 with the
 * flag.
 */
package app.extensions

fun String.isValidDecimal(threeDecimalPlacesPrecision: Boolean = false): Boolean {

    val length = if (threeDecimalPlacesPrecision) 3 else 2

    return if (this.isEmpty()) true else this.matches("^([0-9]+)(\\.)?([0-9]{1,${length}})?".toRegex())
}
