/*
 * Shows a kilometre distance in the chosen unit with its symbol, and maps each unit to its
 * symbols.
 */
package app.format

import app.units2.DistanceUnit
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.RoundingMode

fun DistanceUnit.formatDistance(distanceKm: BigDecimal): String {
    val converted = when (this) {
        DistanceUnit.Kilometres -> distanceKm
        DistanceUnit.Miles -> distanceKm.kilometresToMiles()
    }

    // For 10 km in miles, 6.21371 rounds half to even to 6.21 and is shown as 6.21mi.
    val formatted = converted.roundToDigitPositionAfterDecimalPoint(2, RoundingMode.ROUND_HALF_TO_EVEN).formatDecimal()
    return "$formatted${unitSymbol()}"
}

fun DistanceUnit.lengthSymbolSmall(): String = when (this) {
    DistanceUnit.Kilometres -> "m"
    DistanceUnit.Miles -> "ft"
}

fun DistanceUnit.unitSymbol(): String = when (this) {
    DistanceUnit.Kilometres -> "km"
    DistanceUnit.Miles -> "mi"
}
