package app.geo2

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A latitude and longitude as text, each with at most [level] decimal places and no trailing
 * zeros, e.g. "-33.8688, 151.2093".
 */
class FormattedCoordinates(
    private val latitude: Double,
    private val longitude: Double,
    private val level: Int,
) {
    override fun toString(): String = "${format(latitude)}, ${format(longitude)}"

    private fun format(value: Double): String =
        BigDecimal.valueOf(value).setScale(level, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
