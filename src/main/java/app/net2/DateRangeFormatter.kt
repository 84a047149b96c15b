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
