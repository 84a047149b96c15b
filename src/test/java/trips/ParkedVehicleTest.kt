/*
 * Robolectric test that sends the parked-vehicle widget's click broadcast with a car's name and
 * position. It then launches the main tabs the provider started and finds the parked-vehicle
 * dialog shown over them. The dialog's map must mark the car and centre on it. With a maps handler
 * registered for the geo intent, "navigate" must start that intent and dismiss the dialog, and the
 * dialog must then release its map.
 */
package trips

import android.content.Intent
import android.net.Uri
import android.view.View
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.widget.ParkedVehicleWidgetProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import parkedvehicle.ParkedVehicleDialog

/**
 * A parked car tapped in the home-screen widget opens the main tabs with the parked-vehicle
 * dialog, whose "navigate" hands the car's position to a maps app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class ParkedVehicleTest {
    private val road = DrivingFixture()
    private val trips = road.trips

    @After
    fun stop() = road.stop()

    @Test
    fun aWidgetTapShowsTheParkedCarAndNavigatesToIt() {
        val tabs = road.signedIn()
        val app = trips.app.app
        // setClass makes the broadcast explicit, so it reaches the widget provider directly; the
        // extras are the values checked below.
        app.sendBroadcast(Intent(ParkedVehicleWidgetProvider.ACTION_CLICK_VEHICLE).setClass(app, ParkedVehicleWidgetProvider::class.java)
            .putExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_NAME, "Mazda 3")
            .putExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_LAT, -33.87)
            .putExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_LNG, 151.21))
        Screen.settle()
        // The provider's handling started the main tabs; launch creates that instance, and the
        // parked-vehicle dialog shows over it.
        trips.app.launch(trips.started(tabs, accounts.AppFixture.MAIN_TABS))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ParkedVehicleDialog && dialog.isShowing)
        // Its map marks the car where it stands, looking at it.
        var map: GoogleMap? = null
        // The callback runs only when the looper settles, so map stays null until the next line.
        dialog.findViewById<MapView>(R.id.map_view).getMapAsync { map = it }
        Screen.settle()
        val car = LatLng(-33.87, 151.21)
        // Exactly one marker, titled with the name extra, at the broadcast's coordinates, with its
        // info window open.
        assertEquals(listOf(Triple("Mazda 3", car, true)), map!!.markers.map { Triple(it.title, it.position, it.isInfoWindowShown) })
        assertEquals(car, map!!.cameraPosition.target)

        val geo = Uri.parse("geo:-33.87,151.21?q=-33.87,151.21")
        // Without a resolvable handler for this exact geo intent the navigate action would have
        // nowhere to go; the package and class names only need to exist in the shadow package
        // manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, geo), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "maps"; name = "maps.Map" }
        })
        dialog.findViewById<View>(R.id.button_navigate).performClick()
        // nextStartedActivity is null if nothing was started, so the safe call makes that case
        // fail the assertion instead of throwing.
        assertEquals(geo, shadowOf(app).nextStartedActivity?.data)
        assertFalse(dialog.isShowing)
        // Closed, the dialog lets its map go.
        assertTrue(dialog.findViewById<MapView>(R.id.map_view).isDestroyed)
    }
}
