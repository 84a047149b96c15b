/*
 * Tests how toDateRange turns each DateFilter, with a Country and the last refresh instant, into a
 * pair of nullable instants: a start and an end. Each test resolves one filter against the same
 * fixed refresh time and turns the results back into local date-times for its assertions. The
 * tests name the expected span, not the filter, so DateFilter.Today is checked as the current
 * week, Last7Days as the previous week and LastMonth as the previous year.
 */
package trips

import country.Country
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import selectedFilter.DateFilter
import selectedFilter.toDateRange

/**
 * The trip list's date filter: each selected filter becomes the range of trips listed, resolved
 * against the last refresh time.
 */
class DateFilterRangeTest {

    /**
     * The same zone builds refreshed and reads the results, so the expected wall-clock values hold
     * whatever zone the test machine runs in.
     */
    private val tz = TimeZone.currentSystemDefault()
    // Wednesday 12 June 2024, 15:30 local time.
    private val refreshed = LocalDateTime(2024, 6, 12, 15, 30).toInstant(tz)

    /**
     * The !! throws on a null end, so a range with no start is checked with assertNull instead.
     */
    private fun local(instant: Instant?) = instant!!.toLocalDateTime(tz)

    @Test
    fun `the current week runs from Monday midnight to the start of tomorrow`() {
        // 12 June 2024 is a Wednesday, so the week starts on Monday 10 June; the end is the
        // midnight after refreshed's day (13 June 00:00), not refreshed itself.
        val (start, end) = DateFilter.Today.toDateRange(Country.UnitedKingdom, refreshed)
        assertEquals(LocalDateTime(2024, 6, 10, 0, 0), local(start))
        assertEquals(LocalDateTime(2024, 6, 13, 0, 0), local(end))
    }

    @Test
    fun `the previous week is seven whole days ending before this Monday`() {
        // Start 3 June is seven days before this Monday; the end is the last nanosecond of Sunday
        // 9 June, inclusive, so it falls strictly before 10 June midnight.
        val (start, end) = DateFilter.Last7Days.toDateRange(Country.UnitedKingdom, refreshed)
        assertEquals(LocalDateTime(2024, 6, 3, 0, 0), local(start))
        assertTrue(end < LocalDateTime(2024, 6, 10, 0, 0).toInstant(tz))
        assertEquals(LocalDateTime(2024, 6, 9, 23, 59, 59, 999_999_999), local(end))
    }

    @Test
    fun `the previous year ends just before this year starts`() {
        val (start, end) = DateFilter.LastMonth.toDateRange(Country.UnitedKingdom, refreshed)
        assertEquals(LocalDateTime(2023, 1, 1, 0, 0), local(start))
        assertEquals(LocalDateTime(2023, 12, 31, 23, 59, 59, 999_999_999), local(end))
    }

    @Test
    fun `outside Australia the financial year is the calendar year to date`() {
        // For Canada the cycle runs from 1 January of refreshed's year to the start of the next
        // day, like the current week's end.
        val (start, end) = DateFilter.CountryCycle.toDateRange(Country.Canada, refreshed)
        assertEquals(LocalDateTime(2024, 1, 1, 0, 0), local(start))
        assertEquals(LocalDateTime(2024, 6, 13, 0, 0), local(end))
    }

    @Test
    fun `an Australian financial year runs from 1 July to 30 June`() {
        // Only the day, the month and the one-year step are checked, so this holds whichever
        // financial year refreshed falls in.
        val (start, end) = DateFilter.CountryCycle.toDateRange(Country.Australia, refreshed)
        assertEquals(7, local(start).monthNumber)
        assertEquals(1, local(start).dayOfMonth)
        assertEquals(6, local(end).monthNumber)
        assertEquals(30, local(end).dayOfMonth)
        assertEquals(local(start).year + 1, local(end).year)
    }

    @Test
    fun `custom dates keep their own ends, and till has no start`() {
        val from = LocalDateTime(2024, 2, 1, 0, 0).toInstant(tz)
        val to = LocalDateTime(2024, 3, 1, 0, 0).toInstant(tz)
        // Range returns its own two instants unchanged; From ends at refreshed itself; Till
        // returns a null start and its own end.
        val range = DateFilter.Custom(DateFilter.Custom.CustomDates.Range(from, to))
        assertEquals(from to to, range.toDateRange(Country.UnitedKingdom, refreshed))

        val since = DateFilter.Custom(DateFilter.Custom.CustomDates.From(from))
        assertEquals(from to refreshed, since.toDateRange(Country.UnitedKingdom, refreshed))

        val till = DateFilter.Custom(DateFilter.Custom.CustomDates.Till(to))
        val (start, end) = till.toDateRange(Country.UnitedKingdom, refreshed)
        assertNull(start)
        assertEquals(to, end)
    }
}
