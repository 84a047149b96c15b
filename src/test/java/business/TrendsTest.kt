package business

import business.BusinessFixture.Views.settle
import android.widget.Spinner
import android.widget.TextView
import business.BusinessFixture.Views.shown
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 36: signed in with a stored trip, the trends tab opens on the vehicle's weekly economy and
 * asks the backend stand-in for that vehicle's trends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class TrendsTest {
    private val business = BusinessFixture().account().trip("t1", km = 120.0, business = false)

    @After
    fun stop() = business.stop()

    private fun text(id: Int) = business.app.getString(id)

    @Test
    fun theTrendsTabShowsTheVehiclesWeek() {
        val main = business.tab(business.signedIn(), 3)
        val trends = "POST /api/vehicles/${BusinessFixture.VEHICLE}/trends"
        settle(10_000) { trends in business.backend.requests }
        shown()

        assertTrue(business.backend.requests.toString(), trends in business.backend.requests)
        assertEquals(text(R.string.date_filter_this_week), main.findViewById<TextView>(R.id.text_trends_date_label).text.toString())
        val vehicles = main.findViewById<Spinner>(R.id.spinner_vehicles)
        assertEquals("Corolla", vehicles.selectedItem)
    }
}
