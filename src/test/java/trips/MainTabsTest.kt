package trips

import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A driver signed in with their car set up, the launcher lands on the main tabs, all five
 * of them shown, drawn with images decoded (NATIVE graphics), and the connecting dialog over them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class MainTabsTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun theLauncherOpensTheFiveMainTabs() {
        val shown = road.signedIn()
        val text = StartFlow.visibleText(shown)
        val tabs = listOf(R.string.main_tab_home_title, R.string.business_dashboard_title, R.string.main_tab_rallanex_title,
            R.string.main_tab_trends_title, R.string.main_tab_settings_title).map { shown.getString(it) }
        assertTrue("$tabs not all in $text", text.containsAll(tabs))
        // The connecting dialog gives the distance and names the car.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.endsWith("within 10 metres of Mazda 3."))
    }
}
