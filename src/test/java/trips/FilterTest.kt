package trips

import android.view.View
import android.widget.TextView
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 37: the trips tab's date filter: "Last year" picked in its dialog lists none of this week's
 * trips, and the filter shows its name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class FilterTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test
    fun lastYearListsNoneOfThisWeeksTrips() {
        val tabs = trips.demo()
        val label = tabs.findViewById<TextView>(R.id.filter_name)
        label.performClick()
        Screen.settle(2_000)
        TripsFixture.tap(ShadowDialog.getLatestDialog().window!!.decorView, tabs.getString(R.string.date_filter_last_year))
        Screen.settle(3_000)
        assertEquals(0, trips.tripRows(tabs).size)
        val lastYear = tabs.getString(R.string.date_filter_last_year)
        Screen.settle(5_000) { label.text.toString() == lastYear }
        assertEquals(lastYear, label.text.toString())
    }
}
