package background

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.widget.ParkedVehicleWidgetProvider
import co.miteno.miteno.widget.ParkedVehicleWidgetService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home-screen widget's update (the system's APPWIDGET_UPDATE to the manifest's provider)
 * draws the widget, and its list (the manifest's RemoteViews service, bound as the launcher binds
 * it) shows where the signed-in account's car was parked, with the map image from the map service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, PhoneGeocoder::class])
class ParkedVehicleWidgetTest {
    private val user = SignedIn()

    @Test
    fun theWidgetShowsWhereTheCarIsParked() {
        user.signIn()
        val app = user.app
        // The car's last trip ended in Surry Hills, as its dongle and phone reported it.
        user.post("/api/trips", JSONObject().put("id", "trip-1").put("vehicleId", user.vehicleId)
            .put("startTime", "2026-12-16T08:00:00.000Z").put("endTime", "2026-12-16T08:30:00.000Z"))
        user.post("/api/locations", JSONObject().put("id", "loc-1").put("endTripId", "trip-1")
            .put("geoPoint", JSONObject().put("lat", -33.8846).put("lng", 151.2115)))
        PhoneGeocoder.address = "Surry Hills"

        val manager = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, ParkedVehicleWidgetProvider::class.java)
        val widgetId = 7
        shadowOf(manager).bindAppWidgetId(widgetId, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        AppRun.runUntil { shadowOf(manager).getViewFor(widgetId) }
        val frame = shadowOf(manager).getViewFor(widgetId)
        assertTrue(frame.findViewById<TextView>(R.id.last_refresh).text.startsWith("Updated"))

        // The launcher binds the list's service and asks its factory for the rows (off the main thread).
        val intent = Intent(app, ParkedVehicleWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val factory = Robolectric.buildService(ParkedVehicleWidgetService::class.java, intent).create().get().onGetViewFactory(intent)
        val row = AppRun.background {
            factory.onCreate()
            factory.onDataSetChanged()
            assertEquals(1, factory.count)
            factory.getViewAt(0)
        }.apply(app, FrameLayout(app))

        assertEquals("Mazda 3", row.findViewById<TextView>(R.id.vehicle_name).text.toString())
        assertEquals("Surry Hills", row.findViewById<TextView>(R.id.location).text.toString())
        assertNotNull((row.findViewById<ImageView>(R.id.map).drawable as BitmapDrawable).bitmap)
        assertTrue(AppRun.backend.requests.toString(), AppRun.backend.requests.any { it.startsWith("GET /mia/1.6/mapview") })

        // A tap on the row: the launcher sends the list's template with the row's vehicle filled in,
        // which opens the main tabs on it (an immutable template would drop the fill-in).
        val template = frame.findViewById<android.view.View>(R.id.cars_list).tag as android.app.PendingIntent
        template.send(app, 0, Intent().putExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_NAME, "Mazda 3")
            .putExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_LAT, -33.8846).putExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_LNG, 151.2115))
        val opened = AppRun.runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.hasExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_NAME) } }
        assertEquals("Mazda 3", opened?.getStringExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_NAME))
    }

    @After
    fun stop() = user.stop()
}
