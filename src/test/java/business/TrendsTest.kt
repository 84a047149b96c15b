package business

import business.BusinessFixture.Views.settle
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Spinner
import android.widget.TextView
import accounts.AppFixture.Companion.EMAIL
import app.vehicle3.Customer
import backend.TripTag
import io.realm.Realm
import androidx.viewpager.widget.ViewPager
import business.BusinessFixture.Views.shown
import business.BusinessFixture.Views.views
import co.miteno.miteno.Drawn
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

/**
 * Signed in with a stored trip, the trends tab opens on the vehicle's weekly economy, as
 * the backend stand-in computes it from the vehicle's trips.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class TrendsTest {
    private val business = BusinessFixture().account().trip("t1", km = 120.0, business = false).trip("t2", km = 30.0, business = false)

    @After
    fun stop() = business.stop()

    private fun text(id: Int) = business.app.getString(id)

    @Test
    fun theTrendsTabShowsTheVehiclesWeek() {
        val main = business.tab(business.signedIn(), 3)
        val economy = main.findViewById<TextView>(R.id.text_trends_value_label)
        // shown() lays the windows out, as a frame would.
        settle(20_000) { shown().isNotEmpty() && economy.text.isNotEmpty() }

        assertEquals(text(R.string.date_filter_this_week), main.findViewById<TextView>(R.id.text_trends_date_label).text.toString())
        val vehicles = main.findViewById<Spinner>(R.id.spinner_vehicles)
        assertEquals("Corolla", vehicles.selectedItem)
        // The week's economy of the stored trips: 10 litres over 150 km.
        assertEquals("6.7", economy.text.toString())
        val unit = main.findViewById<TextView>(R.id.text_trends_value_unit_label)
        assertEquals("L/100km", unit.text.toString())
        Drawn.words(listOf(economy, unit))
        // The shown week's dates ("13 Dec") are drawn whole: nothing reaches the chart's top edge.
        val pager = main.findViewById<ViewPager>(R.id.view_pager_trends_charts)
        val chart = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
        val drawn = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
        assertTrue("the dates are cut at the chart's top", (0 until chart.width).all { drawn.getPixel(it, 0) == 0 })

        // The other metrics add up today's trips: 150 km driven, 10 litres used.
        for ((metric, total) in listOf("Distance" to "150.0", "Fuel used" to "10.0")) {
            Finger.tap(main.findViewById(R.id.spinner_trends))
            // The metric's row in the spinner's list, the window opened last.
            Finger.tap(views().filterIsInstance<TextView>().last { it.text.toString() == metric })
            settle(10_000) { shown().isNotEmpty() && economy.text.toString() == total }
            assertEquals(metric, total, economy.text.toString())
        }
    }

    @Test
    fun aTappedTagFiltersTheTrends() {
        // t2 carries the general tag "business"; a "Site visit" filter left on shows the tag chips.
        business.backend.store.accountByEmail(EMAIL)!!.tripTags.getOrPut("t2") { ArrayList() }.add(TripTag(99, "t2", "personal", "business"))
        val signedIn = business.signedIn()
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.createObject(Customer::class.java).apply { setCode("Site visit"); `realmSet$active`(true) } } }
        val main = business.tab(signedIn, 3)
        val tagged = main.findViewById<TextView>(R.id.text_trends_tags_value_label)
        settle(20_000) { shown().contains("business") && tagged.text.isNotEmpty() }
        Finger.tap(views().filterIsInstance<TextView>().single { it.text.toString() == "business" })
        // The tapped tag joins the filter: the tagged value is t2's economy, 2 litres over 30 km.
        settle(10_000) { tagged.text.toString() == "6.7" }
        assertEquals("6.7", tagged.text.toString())
    }
}
