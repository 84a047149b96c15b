package app.format

import com.ionspin.kotlin.bignum.decimal.BigDecimal

fun BigDecimal.formatDecimal(
    decimalPlaces: Int = 2,
    removeTrailingZeros: Boolean = true,
): String {
    // String.format uses the default locale, so the decimal separator follows the device setting.
    return if (removeTrailingZeros && this.isWholeNumber()) {
        "%.0f".format(floatValue(false))
    } else {
        "%.${decimalPlaces}f".format(floatValue(false))
    }
}
