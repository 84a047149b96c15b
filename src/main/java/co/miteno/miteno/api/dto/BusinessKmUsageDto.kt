/*
 * Holds one vehicle's business-kilometre usage over a date range and converts it into the
 * BusinessKmUsage domain model. The decimal fields are read with BigDecimalSerializer.
 * toBusinessKmUsage parses the two date strings as UTC calendar days, replaces missing distances
 * with zero and attaches the vehicle id the caller passes in.
 */
package co.miteno.miteno.api.dto

import app.concurrent.ErrorLogger
import app.domain.model.BusinessKmUsage
import decimal.DecimalValue
import app.network.BigDecimalSerializer
import app.network.parseCurrency
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Serializable
data class BusinessKmUsageDto(
    val startDate: String?,
    val endDate: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val allowedBusinessKMUsage: DecimalValue?,
    @Serializable(with = BigDecimalSerializer::class)
    val totalTripsDistanceTaggedAsBusiness: DecimalValue?,
    @Serializable(with = BigDecimalSerializer::class)
    val totalTripsDistanceExportedAsBusiness: DecimalValue?,
    @Serializable(with = BigDecimalSerializer::class)
    val tripsDistanceTaggedAsBusiness: DecimalValue?,
    val businessUsagePercentage: Float?,
    @Serializable(with = BigDecimalSerializer::class)
    val totalClaimable: DecimalValue?,
    val currencyUnit: String?,
) {
    /**
     * A null start or end date becomes the current instant. A date string that fails to parse is
     * logged and its exception is rethrown, so the caller sees the failure instead of getting a
     * default.
     */
    fun toBusinessKmUsage(vehicleId: String): BusinessKmUsage {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Setting UTC makes each parsed day start at midnight UTC instead of midnight in the
        // device's time zone.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val start = try {
            val date = startDate?.let { simpleDateFormat.parse(it) }
            date?.let { Instant.fromEpochMilliseconds(it.time) } ?: Clock.System.now()
        } catch (e: Exception) {
            ErrorLogger.logError("Cannot parse BusinessKmUsage.startDate: $startDate", e)
            throw e
        }

        val end = try {
            val date = endDate?.let { simpleDateFormat.parse(it) }
            date?.let { Instant.fromEpochMilliseconds(it.time) } ?: Clock.System.now()
        } catch (e: Exception) {
            ErrorLogger.logError("Cannot parse BusinessKmUsage.endDate: $endDate", e)
            throw e
        }

        // Missing distances default to zero, but the per-trip tagged distance first falls back to
        // the total tagged distance. totalClaimable and businessUsagePercentage stay null when
        // they are absent.
        return BusinessKmUsage(
            vehicleId = vehicleId,
            startDate = start,
            endDate = end,
            allowedBusinessKMUsage = allowedBusinessKMUsage ?: DecimalValue.ZERO,
            totalTripsDistanceTaggedAsBusiness = totalTripsDistanceTaggedAsBusiness ?: DecimalValue.ZERO,
            totalTripsDistanceExportedAsBusiness = totalTripsDistanceExportedAsBusiness ?: DecimalValue.ZERO,
            tripsDistanceTaggedAsBusiness = tripsDistanceTaggedAsBusiness ?: totalTripsDistanceTaggedAsBusiness ?: DecimalValue.ZERO,
            totalClaimable = totalClaimable,
            businessUsagePercentage = businessUsagePercentage,
            currency = currencyUnit.parseCurrency()
        )
    }
}
