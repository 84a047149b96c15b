/*
 * Brings a destination in by sliding it from half its width to the right while fading it in from
 * transparent, both over 250 milliseconds.
 */
package app.rules.feature

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * The slide and the fade run together on matching tweens, so a 1080-pixel-wide screen starts 540
 * pixels right.
 */
internal val SlideInEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(
        animationSpec = tween(durationMillis = 250),
        initialOffsetX = HalfSlideOffset,
    ) + fadeIn(
        animationSpec = tween(durationMillis = 250),
        initialAlpha = 0f,
    )
}
