/*
 * Splash keep-on-screen condition that always returns true, so the splash stays shown.
 */
package co.miteno.ui.home

import androidx.core.splashscreen.SplashScreen

internal object AlwaysTrueCondition : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = true
}
