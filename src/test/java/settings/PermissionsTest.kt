package settings

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 50: a missing permission named in the settings tab's header opens its rationale screen,
 * which explains and then asks the system; a refusal leads to the screen that sends the user to
 * the app's system settings. (On this Android version location is asked for with background
 * location, so the foreground-only rationale is not reached.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class PermissionsTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    private fun text(id: Int) = start.app.getString(id)

    private fun screen(intent: Intent): Activity = start.open(intent).also { Screen.settle() }

    /** Answers the system's request that [screen] made last with [granted]; returns what it asked for. */
    private fun answer(screen: Activity, granted: Boolean): List<String> {
        val request = shadowOf(screen).lastRequestedPermission ?: error("nothing asked on ${screen.javaClass.simpleName}")
        if (granted) shadowOf(start.app).grantPermissions(*request.requestedPermissions)
        val result = IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, result)
        Screen.settle()
        return request.requestedPermissions.toList()
    }

    private fun shows(id: Int) = assertTrue(Screen.texts().toString(), Screen.shows(text(id)))

    @Test
    fun locationIsExplainedThenAsked() {
        start.signIn()
        val rationale = screen(start.tap(start.settingsTab(), LOCATION_ISSUE))
        shows(R.string.background_location_title)
        Screen.click(text(R.string.permissions_rationale_action))
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION), answer(rationale, granted = true))
        assertTrue(rationale.isFinishing)
        assertEquals(PackageManager.PERMISSION_GRANTED, start.app.checkSelfPermission(ACCESS_BACKGROUND_LOCATION))
    }

    /**
     * Once explained, the header's row asks the system at once; refused, the denied screen shows
     * and opens the app's page in the system settings.
     */
    @Test
    fun aRefusalLeadsToTheAppsSystemSettings() {
        start.signIn()
        val tab = start.settingsTab()
        screen(start.tap(tab, LOCATION_ISSUE)).finish()
        Screen.settle()
        Screen.click(LOCATION_ISSUE)
        Screen.settle { shadowOf(tab).lastRequestedPermission != null }
        answer(tab, granted = false)
        var started: Intent? = null
        Screen.settle { shadowOf(tab).nextStartedActivity?.also { started = it } != null }
        val denied = screen(started ?: error("no denied screen"))
        shows(R.string.location_denied_rationale_title)
        Screen.click(text(R.string.location_denied_rationale_button))
        val settings = shadowOf(denied).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertEquals("package:${start.app.packageName}", settings?.dataString)
    }

    /**
     * Bluetooth's rationale asks for nearby devices, and a refusal for good shows its denied
     * screen; hibernation's opens the system's page for unused apps.
     */
    @Test
    fun bluetoothAndHibernationHaveTheirOwnScreens() {
        start.signIn()
        val bluetooth = screen(start.tap(start.settingsTab(), BLUETOOTH_ISSUE))
        shows(R.string.bluetooth_title)
        Screen.click(text(R.string.permissions_rationale_action))
        val asked = answer(bluetooth, granted = false)
        assertTrue(asked.toString(), BLUETOOTH_SCAN in asked && BLUETOOTH_CONNECT in asked)
        screen(shadowOf(bluetooth).nextStartedActivity ?: error("no denied screen"))
        shows(R.string.bluetooth_denied_title)

        val hibernation = screen(start.tap(start.settingsTab(), HIBERNATION_ISSUE))
        shows(R.string.hibernation_rationale_title)
        Screen.click(text(R.string.hibernation_rationale_button))
        assertTrue(shadowOf(hibernation).nextStartedActivityForResult != null)
    }

    companion object {
        const val LOCATION_ISSUE = "Enable GPS location permissions, so your trips come with a handy map, and CarSync connects more reliably."
        const val BLUETOOTH_ISSUE = "Enable Bluetooth permission so that your phone connects to CarSync."
        const val HIBERNATION_ISSUE = "Disable Hibernation for CarSync App to ensure CarSync keeps connecting even after long periods of inactivity."
    }
}
