/*
 * BigDecimal helpers for distance units: multiplications keep the full product, while divisions
 * use a shared mode that rounds the result.
 */
package app.format

import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.DecimalMode
import com.ionspin.kotlin.bignum.decimal.RoundingMode

private val milesPerKm = BigDecimal.fromDouble(0.621371)
private val feetPerMile = BigDecimal.fromDouble(5280.0)
private val metresPerKm = BigDecimal.fromDouble(1000.0)
private val feetPerMetre = BigDecimal.fromDouble(3.280839895)
/**
 * Ten digits of precision and two decimal places, rounding half to even.
 */
private val mathContext = DecimalMode(10L, RoundingMode.ROUND_HALF_TO_EVEN, 2L)

/**
 * Reads the receiver as feet, so 10 gives 3.05 metres.
 */
fun BigDecimal.toMetres(): BigDecimal = this.divide(feetPerMetre, mathContext)

fun BigDecimal.kilometresToMetres(): BigDecimal = this.multiply(metresPerKm)

fun BigDecimal.isNotPositive(): Boolean = this <= BigDecimal.ZERO

fun BigDecimal.maxOf(other: BigDecimal): BigDecimal =
    if (this.compare(other) < 0) other else this

fun BigDecimal.toFeet(): BigDecimal = this.multiply(feetPerMetre)

fun BigDecimal.toKilometresFromMetres(): BigDecimal = this.divide(metresPerKm, mathContext)

// Returns null when the string cannot be parsed
fun String.parseDistance(): BigDecimal? =
    try {
        // Any exception from parsing yields null instead of propagating.
        BigDecimal.parseString(this)
    } catch (e: Exception) {
        null
    }

/**
 * For 1 mile, 1 / 0.621371 is 1.609…, which rounds to 1.61 km.
 */
fun BigDecimal.milesToKilometres(): BigDecimal = this.divide(milesPerKm, mathContext)

fun BigDecimal.kilometresToMiles(): BigDecimal = this.multiply(milesPerKm)
