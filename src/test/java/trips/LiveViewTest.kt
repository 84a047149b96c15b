package trips

import android.widget.TextView
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import app.concurrent.UnitConverter
import app.trip2.TripManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.SharedPreferencesManager
import standin.dongle.StandInBluetoothDeviceShadow
import java.util.Date

/**
 * While the car drives, the trips tab shows the live trip; tapped, it opens the live view
 * of the trip in progress, which follows the car's details until it is stopped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class LiveViewTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun theLiveTripOpensItsLiveView() {
        val tabs = road.connected()
        // Set off nine minutes and a second ago, 4 km driven at 50 km/h: the card's time shows the seconds in two digits.
        val card = road.driving(tabs, at = Date(System.currentTimeMillis() / 1000 * 1000 - 9 * 60_000 - 1_000))
        // The card takes the trip's latest details every two seconds.
        val time = { card.binding.secondaryLabel!!.text.toString() }
        Screen.settle(5_000) { time().matches(Regex("9:0[1-9]")) }
        assertTrue(time(), time().matches(Regex("9:0[1-9]")))
        // Past an hour the card's time is hours and two-digit minutes (the trip manager keeps one trip a process, so not driven here).
        assertEquals(listOf("1:05", "h:min"), UnitConverter.formatDuration(65 * 60 + 1))
        Finger.tap(card.binding.statusLayout!!)
        val live = road.trips.app.launch(road.trips.started(tabs, "co.miteno.miteno.ui.realtime.RealTimeDialogActivity"))
        // The car's latest details: the distance, fuel and time they report show (0.0 with no trip in progress).
        val distance = String.format("%.1f", UnitConverter.toDisplayDistance(4.0))
        Screen.settle(11_000) { live.findViewById<TextView>(R.id.rt_txt_distance_val).text.toString() == distance }
        assertEquals(distance, live.findViewById<TextView>(R.id.rt_txt_distance_val).text.toString())
        val detail = TripManager.getInstance().lastDetail!!
        assertEquals(50.0, detail.speed!!, 0.0)
        assertEquals(String.format("%.2f", UnitConverter.toUsGallons(detail.litres!!)), live.findViewById<TextView>(R.id.rt_txt_fuel_val).text.toString())
        assertTrue(live.findViewById<TextView>(R.id.rt_txt_duration_val).text.toString(), live.findViewById<TextView>(R.id.rt_txt_duration_val).text.startsWith("00:09:"))

        // Stopped: the live view closes and stays off.
        TripsFixture.tap(live.window.decorView, live.getString(R.string.real_time_stop))
        assertTrue(live.isFinishing)
        assertFalse(SharedPreferencesManager.getInstance().isRealTimeEnabled())
    }
}
