/*
 * Brings a destination back by sliding it in from half its width to the left while fading it in,
 * both over 250 milliseconds.
 */
package app.rules.feature

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * The NavHost uses this on pop, so on a 1080-pixel-wide screen the slide starts at -540.
 */
internal val SlideOutExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(
        animationSpec = tween(durationMillis = 250),
        initialOffsetX = NegativeHalfSlideOffset,
    ) + fadeIn(
        animationSpec = tween(durationMillis = 250),
        initialAlpha = 0f,
    )
}
