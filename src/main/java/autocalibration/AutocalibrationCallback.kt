package autocalibration

/**
 * Told when the dongle's calibration finishes (or restarts) and when its progress changes, so a
 * screen showing the calibration bar redraws it.
 */
interface AutocalibrationCallback {
    fun onCompletionChanged()
    fun onPercentChanged()
}
