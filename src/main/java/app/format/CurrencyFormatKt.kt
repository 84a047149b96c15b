/*
 * Formats a money amount rounded to cents, with the currency symbol before it or, for two
 * currencies, after it.
 */
package app.format

import app.units2.Currency
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.RoundingMode

fun Currency.formatCurrency(amount: BigDecimal): String {
    // Rounding is half to even, so 2.345 gives 2.34 and 2.355 gives 2.36; whole results print
    // without decimals.
    val formatted = amount.roundToDigitPositionAfterDecimalPoint(2, RoundingMode.ROUND_HALF_TO_EVEN).formatDecimal()
    return if (this == Currency.Zloty || this == Currency.CzechKoruna) {
        "$formatted$symbol"
    } else {
        symbol + formatted
    }
}

/** The same, for the callers that pass the currency first. */
@JvmName("formatCurrencyOf")
fun formatCurrency(currency: Currency, amount: BigDecimal): String = currency.formatCurrency(amount)
