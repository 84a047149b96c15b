/*
 * Finds calendar boundaries as instants in the device's current time zone by converting to local
 * date and time, setting the boundary's fields and converting back. Week, month and year bounds
 * come from the receiver instant. The Australian financial year reads the system clock, and its
 * previous year is that range shifted back one year. The previous month's start uses
 * java.util.Calendar in the default zone.
 */
package app.format

import country.Country
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import java.util.Calendar
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.nanoseconds

fun Instant.startOfYear(): Instant {
    val tz = TimeZone.currentSystemDefault()
    val dt = this.toLocalDateTime(tz)
    return LocalDateTime(dt.year, 1, 1, 0, 0, 0, 0).toInstant(tz)
}

fun Instant.startOfPreviousWeek(): Instant {
    // Subtracts a fixed seven days from this week's Monday midnight.
    val monday = startOfWeek()
    return monday.minus(7.days)
}

fun Instant.endOfDay(): Instant {
    val tz = TimeZone.currentSystemDefault()
    val dt = this.toLocalDateTime(tz)

    // Drops the time of day, so 14:30 becomes local midnight of the same date; the result is one
    // nanosecond short of the next midnight.
    val startOfToday = LocalDateTime(dt.year, dt.monthNumber, dt.dayOfMonth, 0, 0, 0, 0).toInstant(tz)

    // One nanosecond before the start of the next day
    return startOfToday.plus(1.days).minus(1.nanoseconds)
}

/**
 * Local midnight at the start of the next day, the open end of ranges that run until today.
 */
fun Instant.startOfTomorrow(): Instant = endOfDay().plus(1.nanoseconds)

fun Instant.startOfWeek(): Instant {
    val tz = TimeZone.currentSystemDefault()
    val date = toLocalDateTime(tz)

    // Number of days to subtract to get to Monday (ISO weekday: Monday=1 ... Sunday=7)
    val daysToSubtract = date.dayOfWeek.isoDayNumber - 1

    val startOfDay =
        LocalDateTime(date.year, date.monthNumber, date.dayOfMonth, 0, 0, 0, 0).toInstant(tz)

    // On a Thursday (ISO 4) three days are subtracted; on a Monday none are.
    return startOfDay.minus(daysToSubtract.days)
}

fun Instant.startOfMonth(): Instant {
    val tz = TimeZone.currentSystemDefault()
    val dt = this.toLocalDateTime(tz)
    return LocalDateTime(dt.year, dt.monthNumber, 1, 0, 0, 0, 0).toInstant(tz)
}

fun Instant.startOfPreviousYear(): Instant {
    val tz = TimeZone.currentSystemDefault()
    val dt = this.toLocalDateTime(tz)
    return LocalDateTime(dt.year - 1, 1, 1, 0, 0, 0, 0).toInstant(tz)
}

fun Country.Australia.fiscalYearRange(): Pair<Instant, Instant> {
    // The receiver is not read; the range is always the one containing the current clock time.
    val now = Clock.System.now()
    val tz = TimeZone.currentSystemDefault()
    val dt = now.toLocalDateTime(tz)

    val currentYear = dt.year

    // The financial year runs from 1 July to 30 June
    val fyEnd = LocalDateTime(currentYear, 6, 30, 23, 59, 59, 999_999_999).toInstant(tz)

    // In August of year Y the range is 1 July Y to 30 June Y+1; in May it is 1 July Y-1 to 30 June
    // Y.
    val (startYear, endYear) = if (now <= fyEnd) {
        currentYear - 1 to currentYear
    } else {
        currentYear to currentYear + 1
    }

    val startInstant = LocalDateTime(startYear, 7, 1, 0, 0, 0, 0).toInstant(tz)
    val endInstant = LocalDateTime(endYear, 6, 30, 23, 59, 59, 999_999_999).toInstant(tz)

    return startInstant to endInstant
}

fun Country.Australia.previousFiscalYearRange(): Pair<Instant, Instant> {
    // Keeps the month, day and time of both ends and lowers only the year, so the ends stay at 1
    // July midnight and 30 June's last nanosecond.
    val (startInstant, endInstant) = fiscalYearRange()

    val tz = TimeZone.currentSystemDefault()

    val start = startInstant.toLocalDateTime(tz)
    val end = endInstant.toLocalDateTime(tz)

    val prevStart = LocalDateTime(
        year = start.year - 1,
        monthNumber = start.monthNumber,
        dayOfMonth = start.dayOfMonth,
        hour = start.hour,
        minute = start.minute,
        second = start.second,
        // keep same sub-second precision
        nanosecond = start.nanosecond
    ).toInstant(tz)

    val prevEnd = LocalDateTime(
        year = end.year - 1,
        monthNumber = end.monthNumber,
        dayOfMonth = end.dayOfMonth,
        hour = end.hour,
        minute = end.minute,
        second = end.second,
        nanosecond = end.nanosecond
    ).toInstant(tz)

    return prevStart to prevEnd
}

fun startOfPreviousMonth(): Instant {
    return Calendar.getInstance().apply {
        // add clamps the day to the shorter month, so 31 March moves to the end of February, and
        // setting day 1 then gives 1 February at midnight.
        add(Calendar.MONTH, -1)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.let { calendar ->
        Instant.fromEpochMilliseconds(calendar.timeInMillis)
    }
}
