package time

/**
 * A length of time split into whole hours, then the minutes and seconds left over, as
 * DateUtils.durationBetween gives it (for a countdown such as the roadside assistance activation).
 */
data class ElapsedTime(
    val hours: Long,
    val minutes: Long,
    val seconds: Long
)
