package trips

import android.view.View
import background.AppRun
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * The live trip's split, confirmed, asks the car's dongle for a new trip: the trip so far
 * ends and the car's next details land in a second trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class SplitTripTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun aConfirmedSplitStartsANewTrip() {
        val tabs = road.connected()
        // The split control, tapped on its word.
        Finger.tap(TripsFixture.shown(road.driving(tabs).itemView, tabs.getString(R.string.confirm_split_trip_split)))
        val first = road.tripIds().single()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The question comes before its answers.
        val question = TripsFixture.shown(dialog, tabs.getString(R.string.confirm_split_trip_title))
        val split = TripsFixture.shown(dialog, tabs.getString(R.string.confirm_split_trip_split))
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue("the question shows at ${top(question)}, Split at ${top(split)}", top(question) < top(split))
        Finger.tap(split)
        AppRun.runUntil(10_000) { road.tripIds().takeIf { it.size > 1 } }
        assertTrue(road.tripIds().toString(), first in road.tripIds())
        assertEquals(road.tripIds().toString(), 2, road.tripIds().size)
    }
}
