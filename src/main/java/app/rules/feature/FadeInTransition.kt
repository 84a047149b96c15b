/*
 * Fades a navigation destination out in place to full transparency over 250 milliseconds;
 * RulesBasedTaggingFeature's NavHost uses it when navigating forward.
 */
package app.rules.feature

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal val FadeInTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    fadeOut(
        animationSpec = tween(durationMillis = 250),
        targetAlpha = 0f,
    )
}
