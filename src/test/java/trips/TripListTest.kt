package trips

import app.datastore2.RealmRepository
import co.miteno.miteno.InstallProviders
import kotlinx.coroutines.flow.first
import selectedFilter.ObserveSelectedDateRange
import java.util.Date
import co.miteno.miteno.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 18: the trips tab lists the account's trips of the selected dates (this week), each row
 * with its car and its departure and arrival.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class TripListTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test
    fun theDemoAccountsTripsAreListed() {
        val tabs = trips.demo()
        val rows = trips.tripRows(tabs)
        val (from, to) = trips.app.background { trips.app.get<ObserveSelectedDateRange>()().first() }
        val car = RealmRepository.getInstance().findVehicleById(trips.demoCarId())
        val stored = RealmRepository.getInstance().findTripsForVehicle(car, Date(from!!.toEpochMilliseconds()), Date(to.toEpochMilliseconds())).size
        assertEquals(stored, rows.size)
        val labels = listOf(R.string.departed, R.string.arrived).map { tabs.getString(it) } + "Blue Hyundai"
        assertTrue(rows.toString(), rows.all { it.containsAll(labels) })
    }
}
