package trips

import app.user.usecase.GetUserSettingsUseCase
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 25: the settings tab's "Trip settings" opens the trip settings, whose "Hide very short trips"
 * switch is stored in the signed-in user's settings, which the trip list reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class TripSettingsTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    private fun hideVeryShortTrips() = trips.app.background { trips.app.get<GetUserSettingsUseCase>()().hideVeryShortTrips }

    @Test
    fun hidingVeryShortTripsIsStored() {
        val tabs = trips.demo()
        tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.main_pager).currentItem = 4
        Screen.settle(2_000)
        Screen.scrollTo(tabs.getString(R.string.dividerTitle))
        Screen.click(tabs.getString(R.string.dividerTitle))
        trips.app.launch(trips.started(tabs, TripsFixture.TRIP_SETTINGS))
        assertFalse(hideVeryShortTrips())

        Screen.click(tabs.getString(R.string.hideVeryShortTripsTitle))
        Screen.settle { hideVeryShortTrips() }
        assertTrue(hideVeryShortTrips())
    }
}
