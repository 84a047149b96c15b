package settings

import accounts.AppFixture
import app.galderix.PermissionState
import app.galderix.SystemFeatureRepository
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The main tabs, opened with nothing granted, start the rationale screen of each missing
 * permission, which explains and then asks the system; a refusal leads to the screen that sends the
 * user to the app's system settings. The settings tab's header and its Connection entry open the
 * hibernation and battery optimisation screens, which open the system's pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class PermissionsTest {
    private val start = SignedInStart()

    /**
     * Exceptions that no thread of the app caught: on a device each ends the app. Firebase's own
     * threads are left out: Robolectric binds its sessions service with no binder.
     */
    private val uncaught = java.util.Collections.synchronizedList(ArrayList<Throwable>())

    @Before
    fun catchUncaught() {
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (!t.name.startsWith("Firebase")) uncaught += e; printing?.uncaughtException(t, e) }
    }

    @After
    fun stop() = start.stop()

    private fun text(id: Int) = start.app.getString(id)

    private fun screen(intent: Intent): Activity = start.open(intent).also { Screen.settle() }

    /**
     * Answers the system's request that [screen] made last with [granted], and hides [screen] as the
     * screen it opens next covers it; returns what it asked for.
     */
    private fun answer(screen: Activity, granted: Boolean): List<String> {
        val request = shadowOf(screen).lastRequestedPermission ?: error("nothing asked on ${screen.javaClass.simpleName}")
        if (granted) shadowOf(start.app).grantPermissions(*request.requestedPermissions)
        val result = IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // As the system's dispatch does, the screen may ask again from within the result.
        ReflectionHelpers.setField(screen, "mHasCurrentPermissionsRequest", false)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, result)
        screen.window.decorView.visibility = View.INVISIBLE
        Screen.settle()
        return request.requestedPermissions.toList()
    }

    /** [screen] shows its title [title]; its "Continue" asks the system, answered with [granted]. */
    private fun explainsThenAsks(screen: Activity, title: Int, granted: Boolean): List<String> {
        assertTrue(Screen.texts().toString(), Screen.shows(text(title)))
        Screen.click(text(R.string.permissions_rationale_action))
        return answer(screen, granted)
    }

    /** The location screen's grant refreshes the device features (on the IO dispatcher), with no uncaught exception. */
    private fun locationRefreshed() {
        val features = start.di.instance<SystemFeatureRepository>()
        start.waitFor("the device features' refresh") { uncaught.isNotEmpty() || runBlocking { features.locationStatus().first() }.permissionState == PermissionState.Granted }
        assertTrue(uncaught.toString(), uncaught.isEmpty())
    }

    /** The main tabs opened with nothing granted, and the three screens they started at once, by name. */
    private fun firstOpen(): Pair<Activity, Map<String, Intent>> {
        shadowOf(start.app).denyPermissions(*AppFixture.PERMISSIONS)
        val tabs = start.signIn()
        val started = ArrayList<Intent>()
        start.waitFor("the rationale screens") { started += generateSequence { shadowOf(tabs).nextStartedActivity }; started.size >= 3 }
        return tabs to started.associateBy { it.component!!.className.substringAfterLast('.') }
    }

    @Test
    fun theMainTabsExplainEachMissingPermissionThenAsk() {
        val started = firstOpen().second
        assertEquals(setOf(BACKGROUND_LOCATION, "BluetoothPermissionRationaleActivity", "NotificationPermissionRationaleActivity"), started.keys)

        val location = screen(started.getValue(BACKGROUND_LOCATION))
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), explainsThenAsks(location, R.string.background_location_title, granted = true))
        assertEquals(listOf(ACCESS_BACKGROUND_LOCATION), answer(location, granted = true))
        assertTrue(location.isFinishing)
        assertEquals(PackageManager.PERMISSION_GRANTED, start.app.checkSelfPermission(ACCESS_BACKGROUND_LOCATION))
        locationRefreshed()

        val bluetooth = screen(started.getValue("BluetoothPermissionRationaleActivity"))
        val asked = explainsThenAsks(bluetooth, R.string.bluetooth_title, granted = false)
        assertTrue(asked.toString(), BLUETOOTH_SCAN in asked && BLUETOOTH_CONNECT in asked)
        screen(shadowOf(bluetooth).nextStartedActivity ?: error("no denied screen"))
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.bluetooth_denied_title)))

        val notifications = screen(started.getValue("NotificationPermissionRationaleActivity"))
        assertEquals(listOf(POST_NOTIFICATIONS), explainsThenAsks(notifications, R.string.notifications_title, granted = true))
        assertTrue(notifications.isFinishing)
    }

    /**
     * Once explained, the header's location row asks the system at once; refused, the denied
     * screen shows and opens the app's page in the system settings.
     */
    @Test
    fun aRefusalLeadsToTheAppsSystemSettings() {
        val tab = start.fixture.settingsTab(firstOpen().first)
        Screen.click(LOCATION_ISSUE)
        Screen.settle { shadowOf(tab).lastRequestedPermission != null }
        answer(tab, granted = false)
        var started: Intent? = null
        Screen.settle { shadowOf(tab).nextStartedActivity?.also { started = it } != null }
        val denied = screen(started ?: error("no denied screen"))
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.location_denied_rationale_title)))
        Screen.click(text(R.string.location_denied_rationale_button))
        val settings = shadowOf(denied).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertEquals("package:${start.app.packageName}", settings?.dataString)
    }

    /** Once explained, the header's location row asks for precise and approximate location, then background location alone. */
    @Test
    fun theLocationRowAsksForBackgroundLocationOnItsOwn() {
        val tab = start.fixture.settingsTab(firstOpen().first)
        Screen.click(LOCATION_ISSUE)
        Screen.settle { shadowOf(tab).lastRequestedPermission != null }
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), answer(tab, granted = true))
        assertEquals(listOf(ACCESS_BACKGROUND_LOCATION), answer(tab, granted = true))
    }

    /**
     * Before Android 10 (no background location) the header's location row explains location in
     * the foreground, and that screen asks for precise and approximate location alone.
     */
    @Test
    fun beforeAndroid10TheLocationRowExplainsForegroundLocation() {
        val tab = start.fixture.settingsTab(firstOpen().first)
        // The device's version as the app reads it; the screens themselves are made on this host's.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        val asked = try {
            start.tap(tab, LOCATION_ISSUE)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        val location = screen(asked)
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), explainsThenAsks(location, R.string.foreground_location_title, granted = true))
        assertTrue(location.isFinishing)
        locationRefreshed()
    }

    /** Hibernation's screen opens the system's page for unused apps, battery optimisation's the list of optimised apps. */
    @Test
    fun hibernationAndBatteryOptimisationOpenTheSystemsPages() {
        val tab = start.settingsTab()
        val hibernation = screen(start.tap(tab, HIBERNATION_ISSUE))
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.hibernation_rationale_title)))
        Screen.click(text(R.string.hibernation_rationale_button))
        assertTrue(shadowOf(hibernation).nextStartedActivityForResult != null)
        hibernation.window.decorView.visibility = View.INVISIBLE

        val connection = screen(start.tap(tab, "Connection"))
        Screen.click(text(R.string.systemSettingsTitle))
        start.waitFor("the battery screen") { shadowOf(connection).peekNextStartedActivity() != null }
        val battery = start.next(connection)
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.battery_optimization_title)))
        Screen.click(text(R.string.permissions_rationale_action))
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(battery).nextStartedActivity?.action)
    }

    companion object {
        const val BACKGROUND_LOCATION = "BackgroundLocationPermissionRationaleActivity"
        const val LOCATION_ISSUE = "Enable GPS location permissions, so your trips come with a handy map, and CarSync connects more reliably."
        const val HIBERNATION_ISSUE = "Disable Hibernation for CarSync App to ensure CarSync keeps connecting even after long periods of inactivity."
    }
}
