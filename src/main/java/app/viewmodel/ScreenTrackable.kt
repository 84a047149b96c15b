package app.viewmodel

/**
 * A screen's view model that reports the screen view to analytics when the screen is shown.
 */
interface ScreenTrackable {
    fun trackScreenView()
}
