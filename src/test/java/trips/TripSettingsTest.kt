package trips

import accounts.AppFixture.Companion.MAIN_TABS
import app.user.usecase.GetUserSettingsUseCase
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * The settings tab's "Trip settings" opens the trip settings, whose "Hide very short trips"
 * switch is stored in the signed-in user's settings: of the car's trips, the very short one is no
 * longer listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class TripSettingsTest {
    private val road = DrivingFixture()
    private val app = road.trips.app

    @After
    fun stop() = road.stop()

    private fun hideVeryShortTrips() = app.background { app.get<GetUserSettingsUseCase>()().hideVeryShortTrips }

    @Test
    fun hidingVeryShortTripsTakesThemOffTheList() {
        val tabs = road.connected()
        road.trip(metres = 80)
        road.trip()
        assertEquals(2, road.rows(tabs, 2).size)
        road.trips.fromSettings(tabs, R.string.dividerTitle, TripsFixture.TRIP_SETTINGS)

        Screen.click(tabs.getString(R.string.hideVeryShortTripsTitle))
        Screen.settle { hideVeryShortTrips() }
        assertTrue(hideVeryShortTrips())
        // The trips tab, opened again, lists only the 4 km trip.
        val again = road.user.fixture.start(MAIN_TABS)
        val rows = road.rows(again)
        assertEquals(1, rows.size)
        assertTrue(rows.toString(), "4.0" in rows.single())
    }
}
