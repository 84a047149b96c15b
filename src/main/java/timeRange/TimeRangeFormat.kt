/*
 * Formats an optional time range as localized text, picking one of four string resources by which
 * ends are set and following the 12- or 24-hour setting.
 */
package timeRange

import app.time.formatTime
import kotlinx.datetime.LocalTime
import app.resources.ResourcesProvider
import strings.StringResources

fun ResourcesProvider.formatRange(
    from: LocalTime?,
    to: LocalTime?
): String {
    val format24 = is24HourFormat
    val f = from?.formatTime(format24)
    val t = to?.formatTime(format24)
    // For example, a start of 09:00 with no end selects timeRangeFrom with one argument.
    return when {
        f != null && t != null -> getString(StringResources.timeRangeFromTo, f, t)
        f != null && t == null -> getString(StringResources.timeRangeFrom, f)
        f == null && t != null -> getString(StringResources.timeRangeTo, t)
        else -> getString(StringResources.timeRangeUnset)
    }
}
