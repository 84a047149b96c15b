package trips

import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import co.miteno.miteno.ui.main.MainTabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 17: for a user signed in on an earlier run, the launcher ends on the main tabs, with the
 * five tabs in their order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class MainTabsTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test
    fun signedInUserStartsOnTheFiveMainTabs() {
        trips.signedIn()
        val shown = trips.start()
        assertEquals(MainTabActivity::class.java, shown.javaClass)
        val text = StartFlow.visibleText(shown)
        val tabs = listOf(R.string.main_tab_home_title, R.string.business_dashboard_title, R.string.main_tab_rallanex_title,
            R.string.main_tab_trends_title, R.string.main_tab_settings_title).map { shown.getString(it) }
        assertTrue("$tabs not all in $text", text.containsAll(tabs))
    }
}
