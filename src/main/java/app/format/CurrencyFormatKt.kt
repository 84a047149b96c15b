package app.format

import app.units2.Currency
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.RoundingMode

fun formatCurrency(currency: Currency, amount: BigDecimal): String {
    val formatted = amount.roundToDigitPositionAfterDecimalPoint(2, RoundingMode.ROUND_HALF_TO_EVEN).formatDecimal()
    // These two currencies put the symbol after the amount; all others put it before.
    return if (currency == Currency.Zloty || currency == Currency.CzechKoruna) {
        "$formatted${currency.symbol}"
    } else {
        currency.symbol + formatted
    }
}
