package app.domain.model

import decimal.minOf
import app.units2.Currency
import kotlinx.datetime.Instant
import decimal.DecimalValue
import com.ionspin.kotlin.bignum.decimal.DecimalMode
import com.ionspin.kotlin.bignum.decimal.RoundingMode

/** The shares below are divided to ten significant digits: 80 of 1800 does not terminate. */
private val shareMode = DecimalMode(10L, RoundingMode.ROUND_HALF_AWAY_FROM_ZERO)

/**
 * The *Percent properties are fractions of allowedBusinessKMUsage, not scaled to 100: 400 exported
 * of 1000 allowed gives 0.4. isHighBusinessUsage reads the total tagged share, not the exported
 * one, and needs strictly more than 0.8, so exactly 800 of 1000 is not high.
 */
data class BusinessKmUsage(
    val vehicleId: String,
    val startDate: Instant,
    val endDate: Instant,

    val allowedBusinessKMUsage: DecimalValue,
    val totalTripsDistanceTaggedAsBusiness: DecimalValue,
    val totalTripsDistanceExportedAsBusiness: DecimalValue,

    val tripsDistanceTaggedAsBusiness: DecimalValue,

    val totalClaimable: DecimalValue? = null,
    val businessUsagePercentage: Float? = null,
    val currency: Currency
) {
    /**
     * Share of the total business allowance used by exported trips.
     */
    val exportedUsagePercent: Float
        get() = (totalTripsDistanceExportedAsBusiness .divide(allowedBusinessKMUsage, shareMode)).floatValue(false)

    /**
     * Remaining business allowance, combined with zero.
     */
    val remainingAllowedPercent: Float
        get() = (allowedBusinessKMUsage - totalTripsDistanceExportedAsBusiness)
            .minOf(DecimalValue.ZERO).floatValue(false)

    /**
     * Share of the allowance used by tagged trips.
     */
    val taggedUsagePercent: Float
        get() = (totalTripsDistanceTaggedAsBusiness .divide(allowedBusinessKMUsage, shareMode)).floatValue(false)

    /**
     * Indicates whether the exported trip distance has reached or exceeded the allowed business usage.
     */
    val isAllowanceExceeded: Boolean
        get() = totalTripsDistanceExportedAsBusiness >= allowedBusinessKMUsage

    /**
     * Flag for high business usage (over 80% of allowance).
     */
    val isHighBusinessUsage: Boolean
        get() = taggedUsagePercent > 0.8f
}
