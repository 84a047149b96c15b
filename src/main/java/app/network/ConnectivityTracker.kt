/*
 * Implements SettingsNavigator with notifications, using the context it was built with:
 * openSettings posts the open-app-to-sign-in notification and requestPermission cancels it.
 */
package app.network

import android.content.Context
import app.notifications.NotificationHelper
import app.galderix.SettingsNavigator

class ConnectivityTracker(private val appContext: Context) : SettingsNavigator {
    override fun openSettings() {
        NotificationHelper.showOpenAppToSignInNotification(appContext)
    }

    override fun requestPermission() {
        NotificationHelper.cancelOpenAppToSignInNotification(appContext)
    }
}
