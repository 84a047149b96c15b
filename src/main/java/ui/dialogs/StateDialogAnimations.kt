package ui.dialogs

import co.miteno.miteno.R

/**
 * The Lottie animations the state dialog plays: an alert for a failure, a loop while loading, a
 * tick when done (raw resources).
 */
internal val alertAnimations: Int = R.raw.state_alert
internal val loadingAnimation: Int = R.raw.state_loading
internal val successAnimation: Int = R.raw.state_success
