/*
 * Robolectric test that posts the odometer notification directly, then starts the activity its
 * content intent wraps, just as a tap on it would. It checks that the reading field and its label
 * are laid out in full, enters a reading and confirms it. It then checks that the reading is
 * stored once in Realm for the car and reaches the backend account's odometer logs.
 */
package trips

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.datastore2.RealmRepository
import app.notifications.NotificationHelper
import app.vehicle3.DeviceReading
import background.AppRun
import backend.num
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The odometer notification (posted when a car's odometer needs a reading) opens the
 * odometer prompt, whose reading is saved for the signed-in driver's car, on the phone and the
 * backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class OdometerPromptTest {
    private val road = DrivingFixture()
    private val user = road.user

    @After
    fun stop() = road.stop()

    @Test
    fun theNotificationsPromptSavesTheReading() {
        // Only signing in is needed; no dongle connects for this prompt.
        user.signIn()
        NotificationHelper.showOdometerReadingNotification(user.vehicleId, "Mazda 3")
        val manager = user.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.last()
        // savedIntent is the intent wrapped in the notification's PendingIntent.
        val prompt = user.fixture.launch(shadowOf(notification.contentIntent).savedIntent)

        // The lambda queries again on each call, so before and after can be compared.
        val readings = { RealmRepository.getInstance().realm.where(DeviceReading::class.java).equalTo("vehicleId", user.vehicleId).findAll().map { it.odometerKms } }
        val before = readings()
        // The field shows its text whole, and the window is wide enough for the label's line.
        val field = prompt.findViewById<View>(R.id.input_view).findViewById<EditText>(R.id.edit_text)
        // The field must be at least as tall as its laid-out text plus its compound padding, so no
        // line of text is clipped.
        assertTrue("the field is ${field.height}px high for ${field.layout.height}px of text",
            field.height >= field.layout.height + field.compoundPaddingTop + field.compoundPaddingBottom)
        val label = prompt.findViewById<TextView>(R.id.hint_text)
        assertEquals(label.text.toString(), 1, label.layout.lineCount)
        Finger.tap(field)
        field.setText("123456")
        Finger.tap(prompt.findViewById(R.id.button_yes))
        Screen.settle()
        assertTrue(prompt.isFinishing)
        // Exactly one reading, 123456.0, is appended after those already stored.
        assertEquals(before + 123456.0, readings())
        // Polls for up to forty seconds until the backend's logs hold the value.
        val sent = AppRun.runUntil(40_000) { user.account.odometerLogs.values.mapNotNull { it.num("odometerKms") }.takeIf { 123456.0 in it } }
        // The backend must hold exactly one log, so a sent duplicate fails here.
        assertEquals(listOf(123456.0), sent)
    }
}
