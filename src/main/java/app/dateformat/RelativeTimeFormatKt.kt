/*
 * Turns an elapsed duration into an English phrase by testing inclusive upper bounds in ascending
 * order, so the first bound that fits chooses the text.
 */
package app.dateformat

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

fun Duration.formatRelativeTime(): String {
    return when {
        // Zero and negative durations also match this case.
        this <= 24.hours -> "today"
        this <= 48.hours -> "yesterday"
        // This is reached only above 48 hours, so inWholeDays truncates to 2 through 6; for
        // example, 50 hours gives "2 days ago".
        this <= 6.days -> "${inWholeDays} days ago"
        this <= 7.days -> "a week ago"
        this <= 14.days -> "two weeks ago"
        this <= 21.days -> "three weeks ago"
        this <= 31.days -> "a month ago"
        this <= 62.days -> "2 months ago"
        this <= 93.days -> "3 months ago"
        this <= 124.days -> "4 months ago"
        this <= 155.days -> "5 months ago"
        this <= 186.days -> "6 months ago"
        this <= 365.days -> "over half a year ago"
        else -> "over a year ago"
    }
}
