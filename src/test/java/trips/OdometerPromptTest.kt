package trips

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.EditText
import app.datastore2.RealmRepository
import app.notifications.NotificationHelper
import app.vehicle3.DeviceReading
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
 * Job 28: the odometer notification (posted when a car's odometer needs a reading) opens the
 * odometer prompt, whose reading is saved for that car.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class OdometerPromptTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test
    fun theNotificationsPromptSavesTheReading() {
        trips.demo()
        val vehicleId = trips.demoCarId()
        NotificationHelper.showOdometerReadingNotification(vehicleId, "Blue Hyundai")
        val manager = trips.app.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.last()
        val prompt = trips.app.launch(shadowOf(notification.contentIntent).savedIntent)

        val readings = { RealmRepository.getInstance().realm.where(DeviceReading::class.java).equalTo("vehicleId", vehicleId).findAll().map { it.odometerKms } }
        val before = readings()
        prompt.findViewById<View>(R.id.input_view).findViewById<EditText>(R.id.edit_text).setText("123456")
        prompt.findViewById<View>(R.id.button_yes).performClick()
        Screen.settle()
        assertTrue(prompt.isFinishing)
        assertEquals(before + 123456.0, readings())
    }
}
