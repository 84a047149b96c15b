package background

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.repository.InfoPopupRepository
import app.repository.PopupMessage
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.gateway.MitenoFirebaseMessagingService
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FcmBroadcastProcessor
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pushed messages: Firebase hands a message to the manifest's messaging service. With the
 * app in the background it shows as a notification; with the app in front it becomes the app's
 * popup; a new push token is registered on the server for the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class PushMessagesTest {
    private val user = SignedIn()

    @Test
    fun aPushedMessageShowsAsANotificationOrAsThePopup() {
        user.signIn()
        val notifications = shadowOf(user.app.getSystemService(NotificationManager::class.java))

        inBackground(true)
        deliver(message("m-1", "Your service is due next week"))
        val shown = AppRun.runUntil { notifications.allNotifications.firstOrNull() }!!
        assertEquals("Your service is due next week", shown.extras.getCharSequence("android.text").toString())

        inBackground(false)
        deliver(message("m-2", "Roadside assistance renewed").putExtra("url", "https://miteno.example/roadside"))
        val popup = AppRun.background { user.di.instance<InfoPopupRepository>().observePopups().first() }
        var message: PopupMessage? = null
        popup.consume { message = it }
        assertEquals(PopupMessage("Roadside assistance renewed", "https://miteno.example/roadside"), message)
        assertEquals(1, notifications.allNotifications.size)

        val registered = AppRun.backend.requests.count { it.endsWith("/notificationToken") }
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-2"))
        assertTrue(AppRun.runUntil { AppRun.backend.requests.count { it.endsWith("/notificationToken") }.takeIf { it > registered } } != null)
    }

    /** A notification message as Firebase Cloud Messaging delivers it. */
    private fun message(id: String, body: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("google.message_id", id).putExtra("from", "1234567890")
        .putExtra("gcm.n.e", "1").putExtra("gcm.notification.title", "MITENO").putExtra("gcm.notification.body", body)

    /**
     * Firebase's receiver hands [intent] to the app's messaging service (what the manifest names for
     * its action), binding it as the system binds it; returns once the service has handled it.
     */
    private fun deliver(intent: Intent) {
        val service = Robolectric.buildService(MitenoFirebaseMessagingService::class.java).create().get()
        shadowOf(user.app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(user.app.packageName),
            ComponentName(user.app, MitenoFirebaseMessagingService::class.java), service.onBind(intent),
        )
        AppRun.background { Tasks.await(FcmBroadcastProcessor(user.app).process(intent)) }
    }

    /** Whether the app's process runs in the background (no screen of it in front). */
    private fun inBackground(background: Boolean) {
        val manager = user.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = user.app.packageName
            pid = android.os.Process.myPid()
            importance = if (background) ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
            else ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
    }

    @After
    fun stop() = user.stop()
}
