package trips

import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * Job 20: the car's trip tapped in the trips tab opens its details: its car, departure and tags.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class TripDetailTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun aTappedTripOpensItsDetails() {
        val detail = road.trips.openFirstTrip(road.withATrip())
        assertEquals(road.tripIds().single(), detail.intent.getStringExtra("EXTRA_TRIP_ID"))
        val text = StartFlow.visibleText(detail)
        assertTrue(text.toString(), text.containsAll(listOf("Mazda 3", detail.getString(R.string.departed), detail.getString(R.string.tags_title))))
    }
}
