/*
 * Turns a DateFilter into a start and end Instant pair. lastTimeRefreshed serves as the reference
 * "now" for period bounds, so the ranges move only when a new sync is recorded. Country matters
 * only for the two country filters.
 */
package selectedFilter

import app.format.fiscalYearRange
import app.format.previousFiscalYearRange
import app.format.startOfMonth
import app.format.startOfPreviousWeek
import app.format.startOfPreviousMonth
import app.format.startOfPreviousYear
import app.format.startOfTomorrow
import app.format.startOfWeek
import app.format.startOfYear
import country.Country
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.datetime.Instant

/**
 * A null first element means the range has no lower bound; in this function only Custom Till
 * produces one directly.
 */
fun DateFilter.toDateRange(
    country: Country,
    lastTimeRefreshed: Instant,
): Pair<Instant?, Instant> =
    when (this) {
        DateFilter.Today -> {
            val startOfDay = lastTimeRefreshed.startOfWeek()
            // Several branches end at the start of the day after lastTimeRefreshed, so the whole
            // refresh day falls inside the range.
            val endOfDay = lastTimeRefreshed.startOfTomorrow()

            startOfDay to endOfDay
        }

        DateFilter.Last7Days -> {
            val startOf7daysAgo = lastTimeRefreshed.startOfPreviousWeek()
            // Adding 7 days and stepping back one nanosecond gives the last instant of that
            // seven-day span, for example a start of 00:00 on day D gives an end of
            // 23:59:59.999999999 on day D+6.
            val endOf7daysAgo = startOf7daysAgo + 7.days - 1.nanoseconds

            startOf7daysAgo to endOf7daysAgo
        }

        DateFilter.ThisWeek -> {
            val startOfWeek = lastTimeRefreshed.startOfMonth()
            val endOfWeek = lastTimeRefreshed.startOfTomorrow()

            startOfWeek to endOfWeek
        }

        DateFilter.ThisMonth -> {
            val previousMonth = startOfPreviousMonth()
            // Stepping back one nanosecond from the start of the refresh month gives the last
            // instant of the month before, keeping the end inclusive.
            val endOfPreviousMonth = lastTimeRefreshed.startOfMonth() - 1.nanoseconds

            previousMonth to endOfPreviousMonth
        }

        DateFilter.ThisYear -> {
            val startOfYear = lastTimeRefreshed.startOfYear()
            val endOfYear = lastTimeRefreshed.startOfTomorrow()

            startOfYear to endOfYear
        }

        DateFilter.LastMonth -> {
            val previousYear = lastTimeRefreshed.startOfPreviousYear()
            // The same one-nanosecond step back, here from the start of the refresh year.
            val endOfPreviousYear = lastTimeRefreshed.startOfYear() - 1.nanoseconds

            previousYear to endOfPreviousYear
        }

        DateFilter.CountryCycle -> {
            // Only Australia has a country-specific range; others use the year-to-date range
            if (country is Country.Australia) {
                country.fiscalYearRange()
            } else {
                val startOfYear = lastTimeRefreshed.startOfYear()
                val endOfYear = lastTimeRefreshed.startOfTomorrow()

                startOfYear to endOfYear
            }
        }

        DateFilter.CountryYear -> {
            // For Australia the fiscal ranges come from the country alone and do not use
            // lastTimeRefreshed; other countries get the same start-of-year to start-of-tomorrow
            // range as ThisYear.
            if (country is Country.Australia) {
                country.previousFiscalYearRange()
            } else {
                val startOfYear = lastTimeRefreshed.startOfYear()
                val endOfYear = lastTimeRefreshed.startOfTomorrow()

                startOfYear to endOfYear
            }
        }

        is DateFilter.Custom -> {
            // From ends at lastTimeRefreshed itself rather than at the start of the next day;
            // Range is returned unchanged.
            when (val dates = this.dates) {
                is DateFilter.Custom.CustomDates.From -> dates.start to lastTimeRefreshed
                is DateFilter.Custom.CustomDates.Range -> dates.start to dates.end
                is DateFilter.Custom.CustomDates.Till -> null to dates.end
            }
        }
    }
