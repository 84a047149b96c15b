package decimal

import com.ionspin.kotlin.bignum.decimal.BigDecimal

/**
 * The app's exact decimal number (money, distances, rates): the bignum library's BigDecimal, so
 * values pass straight to the formatting and unit conversions in app.format.
 */
typealias DecimalValue = BigDecimal

/** This float as an exact [DecimalValue], e.g. a plan's kilometre limit. */
fun Float.of(): DecimalValue = BigDecimal.fromFloat(this)

/**
 * This value with a minimum of [floor] ("a minimum of zero"): [floor] when this is below it, so a
 * remaining allowance never shows below zero.
 */
fun DecimalValue.minOf(floor: DecimalValue): DecimalValue = if (this < floor) floor else this
