package app.rules2

import java.time.DayOfWeek

import kotlinx.datetime.LocalTime

/**
 * Individual filter conditions that can be applied,
 * which are combined into a [Rule].
 */
sealed class RuleFilter {
    /**
     * Filter by days-of-week.
     */
    data class DaysOfWeek(
        val days: Set<DayOfWeek>
    ) : RuleFilter()

    /**
     * Filter by time-range (either side can be open ended).
     */
    data class TimeRange(
        val from: LocalTime?,
        val to: LocalTime?,
    ) : RuleFilter()

    /**
     * Filter by minimum distance.
     */
    data class MinimumDistance(
        val minimumDistance: Double
    ) : RuleFilter()

    /**
     * Filter by start location.
     */
    data class StartLocation(
        val locationTagId: String
    ) : RuleFilter()

    /**
     * Filter by end location.
     */
    data class EndLocation(
        val locationTagId: String
    ) : RuleFilter()

    /**
     * Filter by specific vehicles.
     */
    data class Vehicles(
        val vehicleIds: Set<String>
    ) : RuleFilter()

}
