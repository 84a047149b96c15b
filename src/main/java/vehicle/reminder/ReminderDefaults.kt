package vehicle.reminder

/**
 * Inclusive range: both 6 and 11 are in it, six values in all.
 */
val defaultInterval = 6..11

/**
 * The file's values under the name its Kotlin callers use ([defaultInterval] is the range of the
 * six characters after "GFR" and the first three digits of an adapter serial number).
 */
object ReminderDefaults {
    val defaultInterval: IntRange get() = vehicle.reminder.defaultInterval
}
