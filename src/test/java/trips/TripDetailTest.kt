package trips

import accounts.AppFixture
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.concurrent.FeatureSettings
import app.repository2.FeatureRepository
import app.user.usecase.SignOutUseCase
import app.vehicle3.getIxdaVex
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.StartFlow
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * Job 20: the car's trip tapped in the trips tab opens its details: its car, departure, tags, route and charts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class TripDetailTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun aTappedTripOpensItsDetails() {
        val tabs = road.withATrip(end = LatLng(-33.86882, 151.25))
        // The account's trip-detail features arrive after FeatureSettings was first read (sign-in, the car's connection).
        val app = road.user.fixture
        listOf("TD1", "TD2", "TD3").forEach { app.backend.activateSubscription(AppFixture.EMAIL, null, it) }
        app.background { app.get<FeatureRepository>().refreshEnabledFeatures(road.user.credentials.userId).blockingAwait() }
        val detail = road.trips.openFirstTrip(tabs)
        assertEquals(road.tripIds().single(), detail.intent.getStringExtra("EXTRA_TRIP_ID"))
        val text = StartFlow.visibleText(detail)
        assertTrue(text.toString(), text.containsAll(listOf("Mazda 3", detail.getString(R.string.departed), detail.getString(R.string.tags_title))))
        // Its route where the car drove (south of the equator), made from the trip's own details, and its charts.
        val route = getIxdaVex(road.tripIds().single())!!
        assertEquals(-33.86882, route.tripMap.last().latitude!!, 1e-6)
        assertEquals(listOf(0.0, 50.0), route.speedSamples.sorted())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.no_charts_info).visibility)
        val charts = listOf(R.id.km_per_litre_chartview_layout, R.id.speed_chartview_layout, R.id.accel_braking_chartview, R.id.two_cirle_chart_layout)
        assertEquals(charts.map { View.VISIBLE }, charts.map { detail.findViewById<View>(it).visibility })
        // The map got the departure and arrival markers, its camera fitted to the route, and the route
        // drawn by the app's renderer through the map's projection, laid on it.
        var map: GoogleMap? = null
        ((detail as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        Screen.settle()
        val points = route.tripMap.mapNotNull { p -> p.longitude?.let { LatLng(p.latitude!!, it) } }
        assertEquals(listOf(detail.getString(R.string.departed) to points.first(), detail.getString(R.string.arrived) to points.last()),
            map!!.markers.map { it.title to it.position })
        val projection = map!!.projection
        assertTrue(points.all(projection.visibleRegion.latLngBounds::contains))
        val drawn = map!!.groundOverlays.single().bitmap
        assertTrue(points.all { projection.toScreenLocation(it).run { drawn.getPixel(x, y) ushr 24 != 0 } })
        // Signed out, then in as another account: its flags, none of the first account's.
        app.background { app.get<SignOutUseCase>().signOut() }
        app.register("bob@example.com")
        app.background { app.get<SignInWithEmail>()(SignInWithEmail.Params("bob@example.com", AppFixture.PASSWORD)) }
        assertFalse(FeatureSettings.getInstance().isEnabled(FeatureSettings.Feature.TRIP_DETAIL_SPEED))
    }
}
