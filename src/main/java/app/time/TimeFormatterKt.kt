/*
 * Formats a LocalTime as "HH:mm" or "hh:mm a" and uppercases it, returning null if formatting
 * throws; 14:05 gives "14:05" or "02:05 PM" in an English locale.
 */
package app.time

import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun LocalTime.formatTime(
    is24HourClockFormat: Boolean
): String? {

    val javaTime = toJavaLocalTime()

    return try {
        DateTimeFormatter
            .ofPattern(if (is24HourClockFormat) "HH:mm" else "hh:mm a")
            .format(javaTime)
            .uppercase(Locale.ROOT)
    } catch (e: Exception) {
        null
    }
}
