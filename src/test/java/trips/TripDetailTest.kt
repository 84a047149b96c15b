package trips

import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 20: a trip tapped in the trips tab opens its details: its car, departure and tags.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class TripDetailTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test
    fun aTappedTripOpensItsDetails() {
        val detail = trips.openFirstTrip(trips.demo())
        assertFalse(detail.isFinishing)
        val text = StartFlow.visibleText(detail)
        assertTrue(text.toString(), text.containsAll(listOf("Blue Hyundai", detail.getString(R.string.departed))))
    }
}
