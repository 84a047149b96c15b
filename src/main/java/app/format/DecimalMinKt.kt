package app.format

import com.ionspin.kotlin.bignum.decimal.BigDecimal

/**
 * The smaller of this value and [other].
 */
fun BigDecimal.minOf(other: BigDecimal): BigDecimal = if (this <= other) this else other
