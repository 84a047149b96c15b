package app.format

import com.ionspin.kotlin.bignum.decimal.BigDecimal

fun BigDecimal.formatDecimal(
    decimalPlaces: Int = 2,
    removeTrailingZeros: Boolean = true,
): String {
    // String.format uses the default locale, so the decimal separator follows the device setting.
    return if (removeTrailingZeros && this.isWholeNumber()) {
        "%.0f".format(java.math.BigDecimal(toStringExpanded()))
    } else {
        "%.${decimalPlaces}f".format(java.math.BigDecimal(toStringExpanded()))
    }
}

/**
 * [BigDecimal.formatDecimal] called with the value first; [maxExponent] is the number of decimal
 * places.
 */
fun formatDecimal(value: BigDecimal, maxExponent: Int = 2): String = value.formatDecimal(maxExponent)

/**
 * The value rounded half up to [decimals] places, as typed into and read back from the expense
 * fields: always with a "." separator, and with "," grouping only when [groupDigits] is set.
 */
fun BigDecimal.toDisplayString(decimals: Int = 2, groupDigits: Boolean = true): String =
    String.format(java.util.Locale.US, if (groupDigits) "%,.${decimals}f" else "%.${decimals}f", java.math.BigDecimal(toStringExpanded()))
