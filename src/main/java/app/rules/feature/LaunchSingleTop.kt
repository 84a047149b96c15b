/*
 * Navigation option that avoids stacking a duplicate when that destination is already on top.
 */
package app.rules.feature

import androidx.navigation.NavOptionsBuilder

internal val LaunchSingleTop: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
