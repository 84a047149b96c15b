package app.net2

import android.content.Context
import android.text.format.DateUtils
import kotlinx.datetime.Instant

/**
 * Formats an instant for lists and labels: the date in the device's style, with the weekday and
 * the time of day, e.g. "Mon, 3 June, 14:05".
 */
object DateRangeFormatter {
    fun format(instant: Instant, context: Context): String =
        DateUtils.formatDateTime(
            context,
            instant.toEpochMilliseconds(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or
                DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_SHOW_TIME,
        )
}
package app.net2

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import kotlinx.datetime.Instant

/**
 * Formats an instant as a date in the device's locale and time zone (the medium date format, e.g.
 * "16 Dec 2026"), as the refill rows and the plan renewal labels show it.
 */
object DateRangeFormatter {
    fun format(instant: Instant, context: Context): String =
        DateFormat.getMediumDateFormat(context).format(Date(instant.toEpochMilliseconds()))
}
