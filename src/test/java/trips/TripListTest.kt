package trips

import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * Job 18: the trip the car's dongle recorded is listed in the trips tab with its car and its
 * distance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class TripListTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun theCarsTripIsListed() {
        val tabs = road.connected()
        road.trip()
        val rows = road.rows(tabs)
        assertEquals(rows.toString(), 1, rows.size)
        // Its car, its 4 km, and no place yet for where it set off.
        val labels = listOf("Mazda 3", "4.0", tabs.getString(R.string.departed))
        assertTrue(rows.toString(), rows.single().containsAll(labels))
    }
}
