/*
 * Closed set of date choices a user can pick: fixed periods as data-free objects, plus Custom,
 * which carries explicit instants.
 */
package selectedFilter

import kotlinx.datetime.Instant

sealed class DateFilter {
    object Today : DateFilter()

    object Last7Days : DateFilter()

    object ThisWeek : DateFilter()

    object ThisMonth : DateFilter()

    object ThisYear : DateFilter()

    object LastMonth : DateFilter()

    object CountryCycle : DateFilter()

    object CountryYear : DateFilter()

    data class Custom(val dates: CustomDates) : DateFilter() {
        /**
         * Each variant fixes which bounds the user gave; the range mapping fills in any missing
         * end and leaves a missing start as null.
         */
        sealed class CustomDates {
            data class Range(
                val start: Instant,
                val end: Instant,
            ) : CustomDates()

            data class From(
                val start: Instant,
            ) : CustomDates()

            data class Till(
                val end: Instant,
            ) : CustomDates()
        }
    }
}
