package trips

import android.widget.TextView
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

/**
 * Job 19: while the car drives, the trips tab shows the live trip; tapped, it opens the live view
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
        road.driving(tabs).binding.statusLayout!!.performClick()
        val live = road.trips.app.launch(road.trips.started(tabs, "co.miteno.miteno.ui.realtime.RealTimeDialogActivity"))
        // The car's latest details: the fuel they report shows (0.00 with no trip in progress).
        val fuel = String.format("%.2f", UnitConverter.toUsGallons(TripManager.getInstance().lastDetail!!.litres!!))
        Screen.settle(6_000) { live.findViewById<TextView>(R.id.rt_txt_fuel_val).text.toString() == fuel }
        assertEquals(fuel, live.findViewById<TextView>(R.id.rt_txt_fuel_val).text.toString())
        assertTrue(Regex("\\d\\d:\\d\\d:\\d\\d").matches(live.findViewById<TextView>(R.id.rt_txt_duration_val).text))

        // Stopped: the live view closes and stays off.
        TripsFixture.tap(live.window.decorView, live.getString(R.string.real_time_stop))
        assertTrue(live.isFinishing)
        assertFalse(SharedPreferencesManager.getInstance().isRealTimeEnabled())
    }
}
