package trips

import accounts.AppFixture
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.concurrent.FeatureSettings
import app.net2.DateUtils
import app.repository2.FeatureRepository
import app.user.usecase.SignOutUseCase
import app.vehicle3.Vehicle
import app.vehicle3.formatDuration
import app.vehicle3.getIxdaVex
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.miteno.Drawn
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.StartFlow
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow
import java.util.Collections
import java.util.Date

/**
 * The car's trip tapped in the trips tab opens its details: its car, departure, tags, route and charts.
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
        // Its summary reads line by line: the departure's time before the arrival's, each value before its unit.
        val times = Realm.getDefaultInstance().use { r -> r.where(Vehicle::class.java).equalTo("tripId", road.tripIds().single()).findFirst()!!.run { listOf(startTime, endTime) } }
        val order = readingOrder(detail.findViewById(R.id.single_trip_details_layout))
        val (departed, arrived) = times.sorted().map(DateUtils::formatTime12)
        assertTrue(order.toString(), order.indexOf(departed) in 0 until order.indexOf(arrived))
        listOf(listOf("4.0", "km"), listOf("2", detail.getString(R.string.minutes_unit_short_form)))
            .forEach { assertTrue(order.toString(), Collections.indexOfSubList(order, it) >= 0) }
        // Its route where the car drove (south of the equator), made from the trip's own details, and its charts.
        val route = getIxdaVex(road.tripIds().single())!!
        assertEquals(-33.86882, route.tripMap.last().latitude!!, 1e-6)
        assertEquals(listOf(0.0, 50.0), route.speedSamples.sorted())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.no_charts_info).visibility)
        val charts = listOf(R.id.km_per_litre_chartview_layout, R.id.speed_chartview_layout, R.id.accel_braking_chartview, R.id.two_cirle_chart_layout)
        assertEquals(charts.map { View.VISIBLE }, charts.map { detail.findViewById<View>(it).visibility })
        // The toolbar shows the whole title (the trip's day and time), and each chart's title stands above its chart.
        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
        val title = Drawn.wordsIn(toolbar).single { it.text == toolbar.title }
        assertEquals("'${title.text}' is cut", 0, title.layout.getEllipsisCount(0))
        fun top(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
        charts.take(2).map { detail.findViewById<View>(it) }.forEach { c ->
            val (name, chart) = listOf(R.id.textview_title, R.id.chart_view).map { c.findViewById<View>(it) }
            assertTrue("'${(name as TextView).text}' at ${top(name)}, its chart at ${top(chart)}", top(name) + name.height <= top(chart))
        }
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

    @Test
    fun aTripOfOneHourAndFiftyNineMinutesFortySecondsReadsTwoHours() {
        // As the dongle's trips are stored: the start in endTime, the end in startTime.
        val trip = Vehicle().apply { endTime = Date(0); startTime = Date((119 * 60 + 40) * 1000L) }
        assertEquals(listOf("2", " 0") to listOf("h", "min"), trip.formatDuration("s", "min", "h"))
    }
}

/** The texts shown under [view], line by line from the top, each line from the left. */
private fun readingOrder(view: View): List<String> {
    fun shown(v: View): List<TextView> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }
    val lines = mutableListOf<MutableList<Pair<Rect, String>>>()
    shown(view).map { Rect().apply { it.getGlobalVisibleRect(this) } to it.text.toString() }.sortedBy { it.first.top }.forEach { box ->
        if (lines.isEmpty() || box.first.top >= lines.last().maxOf { it.first.bottom }) lines += mutableListOf(box) else lines.last() += box
    }
    return lines.flatMap { line -> line.sortedBy { it.first.left }.map { it.second } }
}
