package app.dates

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import kotlinx.datetime.Instant

/**
 * The day of [instant] in the device's short date format (its locale and order of day, month and
 * year), e.g. for a custom date filter's name.
 */
fun formatDate(instant: Instant, context: Context): String =
    DateFormat.getDateFormat(context).format(Date(instant.toEpochMilliseconds()))
