package decimal

import com.ionspin.kotlin.bignum.decimal.BigDecimal

/**
 * The app's exact decimal number (money, distances, rates): the bignum library's BigDecimal, so
 * values pass straight to the formatting and unit conversions in app.format.
 */
typealias DecimalValue = BigDecimal

/** This float as an exact [DecimalValue], e.g. a plan's kilometre limit. */
fun Float.of(): DecimalValue = BigDecimal.fromFloat(this)
