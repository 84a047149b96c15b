/*
 * Maps each selectable date-range preset to a concrete DateRange, with a display label that
 * fromUiName turns back into the preset. getRange takes one of three routes. The year-based
 * presets convert a DateFilter's Instant pair through resolveRange, the week and month presets
 * build Dates from DateUtils in companion helpers, and CustomDate yields null. getPresets and
 * getPresetsWithoutRolling12Weeks choose which presets a country sees, and Australia gets the
 * financial-year pair in place of the calendar-year pair.
 */
package app.logbook.filter

import app.di.DateRange
import app.net2.DateUtils
import country.Country
import java.util.Date
import selectedFilter.DateFilter
import selectedFilter.toDateRange
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

enum class DateRangePreset(val uiName: String) {
    ThisFinancialYear("This Financial Year"),
    LastFinancialYear("Last Financial Year"),
    ThisYear("This Year"),
    LastYear("Last Year"),
    ThisMonth("This month"),
    LastMonth("Last month"),
    CustomDate("Custom date"),
    ThisWeek("This week"),
    LastWeek("Last week"),
    Last12Weeks("Last 12 weeks");

    fun getRange(country: Country): DateRange? {
        // Read once and passed to every DateFilter conversion; the week and month helpers take
        // their own current time from DateUtils instead.
        val now = Clock.System.now()
        return when (this) {
            ThisFinancialYear -> resolveRange(DateFilter.CountryCycle.toDateRange(country, now))
            LastFinancialYear -> resolveRange(DateFilter.CountryYear.toDateRange(country, now))
            ThisYear -> resolveRange(DateFilter.ThisYear.toDateRange(country, now))
            LastYear -> resolveRange(DateFilter.LastMonth.toDateRange(country, now))
            ThisMonth -> rangeThisMonth()
            LastMonth -> rangeLastMonth()
            // Null here means the preset carries no range of its own, so the dates have to be
            // supplied some other way.
            CustomDate -> null
            ThisWeek -> rangeThisWeek()
            LastWeek -> rangeLastWeek()
            Last12Weeks -> rangeLast12Weeks()
        }
    }

    private fun resolveRange(pair: Pair<Instant?, Instant?>): DateRange? {
        val startDate = pair.first
        val endDate = pair.second
        // Only a fully empty pair becomes null; a pair with just one null end still gives a
        // DateRange whose other side is null.
        if (startDate == null && endDate == null) {
            return null
        }
        return DateRange(
            startDate = startDate?.let { Date(it.toEpochMilliseconds()) },
            endDate = endDate?.let { Date(it.toEpochMilliseconds()) }
        )
    }

    companion object {

        /**
         * Exact, case-sensitive match on uiName, so "This Month" finds nothing because the label
         * is "This month"; any unknown string returns null.
         */
        fun fromUiName(uiName: String): DateRangePreset? = DateRangePreset.values().find { uiName == it.uiName }

        private fun rangeThisWeek(): DateRange? {
            val start = DateUtils.startOfWeek()
            val end = DateUtils.now()
            return DateRange(start, end)
        }

        private fun rangeLastWeek(): DateRange? {
            val start = DateUtils.minusOneWeek(DateUtils.startOfWeek())
            // Ends one millisecond before this week starts, so the LastWeek and ThisWeek ranges
            // never share an instant.
            val end = DateUtils.minusOneMillisecond(DateUtils.startOfWeek())
            return DateRange(start, end)
        }

        private fun rangeLast12Weeks(): DateRange? {
            val end = DateUtils.now()
            // 84 days is 12 × 7, so the window covers twelve whole weeks ending now.
            val start = DateUtils.addDays(end, -84)
            return DateRange(start, end)
        }

        private fun rangeThisMonth(): DateRange? {
            val start = DateUtils.getStartOfMonth(0).time
            val end = DateUtils.now()
            return DateRange(start, end)
        }

        private fun rangeLastMonth(): DateRange? {
            val start = DateUtils.getStartOfMonth(-1).time
            val end = DateUtils.getEndOfMonth(start)
            return DateRange(start, end)
        }

        /**
         * Both branches return eight presets in the same order apart from the first two entries,
         * with CustomDate always last.
         */
        fun getPresets(country: Country): kotlin.collections.List<DateRangePreset> = if (country is Country.Australia) {
            listOf(
                ThisFinancialYear,
                LastFinancialYear,
                ThisWeek,
                LastWeek,
                ThisMonth,
                LastMonth,
                Last12Weeks,
                CustomDate,
            )
        } else {
            listOf(
                ThisYear,
                LastYear,
                ThisWeek,
                LastWeek,
                ThisMonth,
                LastMonth,
                Last12Weeks,
                CustomDate,
            )
        }

        /**
         * Same lists as getPresets minus Last12Weeks, leaving seven presets in each country
         * branch.
         */
        fun getPresetsWithoutRolling12Weeks(country: Country): kotlin.collections.List<DateRangePreset> {
            return if (country is Country.Australia) {
                listOf(
                    ThisFinancialYear,
                    LastFinancialYear,
                    ThisWeek,
                    LastWeek,
                    ThisMonth,
                    LastMonth,
                    CustomDate,
                )
            } else {
                listOf(
                    ThisYear,
                    LastYear,
                    ThisWeek,
                    LastWeek,
                    ThisMonth,
                    LastMonth,
                    CustomDate,
                )
            }
        }
    }
}
