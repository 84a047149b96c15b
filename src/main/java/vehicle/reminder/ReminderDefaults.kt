package vehicle.reminder

/**
 * Inclusive range: both 6 and 11 are in it, six values in all.
 */
val defaultInterval = 6..11
