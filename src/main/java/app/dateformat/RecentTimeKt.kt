/*
 * Reports whether an instant is at most five minutes before now; future instants also count.
 */
package app.dateformat

import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

fun Instant.isRecent(): Boolean {
    return (Clock.System.now() - this) <= 5.minutes
}
