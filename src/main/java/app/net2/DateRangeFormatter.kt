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
