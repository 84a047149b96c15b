package background

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.domain.usersettings.DisableGps
import co.miteno.miteno.InstallProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLocationManager
import app.trip2.TripManager
import standin.dongle.StandInDongle
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * When the connected car starts a trip, the app follows the phone's position (the trip
 * manager's location tracker, through the fused location client and its local broadcast) until
 * the trip ends. With
 * the user's GPS setting off it leaves the position alone ([LocationTrackingGpsOffTest]). (One
 * test a class: the connection manager and the trip session are the process's single instances.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class LocationTrackingTest {
    private val user = SignedIn()

    @Test
    fun aTripThatStartsFollowsThePhonesPosition() {
        val (dongle, phone) = connected(user)
        assertFalse(following(phone))

        dongle.startTrip()
        assertEquals(true, AppRun.runUntil { following(phone).takeIf { it } })
        phone.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.3293; longitude = 18.0686; accuracy = 5f; time = System.currentTimeMillis()
        })
        // The next moment of the trip reads the tracker (TripManager.handleTripDetail).
        dongle.drive(speedKmh = 50.0, rpm = 2000, metres = 1_000)
        AppRun.runUntil(1_000) { null }

        // The engine stops: the trip's end leaves the position alone again.
        dongle.endTrip()
        assertEquals(false, AppRun.runUntil { following(phone).takeIf { !it } })
    }

    @After
    fun stop() = user.stop()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class LocationTrackingGpsOffTest {
    private val user = SignedIn()

    @Test
    fun withTheUsersGpsSettingOffATripLeavesThePhonesPositionAlone() {
        val (dongle, phone) = connected(user)
        // The privacy screen's switch.
        user.fixture.background { user.di.instance<DisableGps>()() }

        dongle.startTrip()
        dongle.drive(speedKmh = 30.0, rpm = 1500, metres = 500)
        assertNotNull(AppRun.runUntil { TripManager.getInstance().sessionTrip })
        assertFalse(following(phone))
    }

    @After
    fun stop() = user.stop()
}

/** Signed in, location permitted, the paired car connected; the car's dongle and the phone's location manager. */
private fun connected(user: SignedIn): Pair<StandInDongle, ShadowLocationManager> {
    user.signIn()
    shadowOf(user.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val dongle = user.pairedEarlier()
    user.connect()
    return dongle to shadowOf(user.app.getSystemService(LocationManager::class.java))
}

/** Whether the app asks for the phone's GPS fixes. */
private fun following(phone: ShadowLocationManager) = phone.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty()
