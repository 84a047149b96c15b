package vehicles

import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.Finger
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
import standin.dongle.DongleRig
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle
import background.SignedIn

/**
 * The dongle and Ray settings with the car's dongle connected (the signed-in account's car, its dongle paired
 * earlier, connected by the app's dongle service): the calibration is reset on the dongle, the
 * firmware screen shows the version the dongle runs, the licences are listed (a row and the back
 * button tapped by finger), and the Ray's brightness set on the settings tab reaches the dongle.
 * (One test: a connected car's connection manager goes on polling its dongle, which a later test
 * in the same process would meet.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class DongleSettingsTest {
    private val jobs = VehicleJobs()

    @After
    fun stop() = jobs.stop()

    @Test
    fun jobs14and15_theConnectedDongleIsCalibratedAgainAndTakesTheRaysBrightness() {
        // A dongle that counts no calibration samples (a maximum of 0) is calibrated at once and
        // no percent is stored; the reset's status poll finds it calibrated still.
        val dongle = jobs.connectedCar(StandInDongle(SignedIn.DONGLE, pin = SignedIn.PIN).apply { calibrationMaxSamples = 0 })
        val calibration = jobs.fromAdvanced(R.string.settings_advanced_calibration, "co.miteno.miteno.ui.main.settings.CalibrationActivity")
        jobs.click(calibration, jobs.text(R.string.calibration_reset))
        jobs.click(calibration, jobs.text(R.string.calibration_alert_btn))
        assertTrue(DongleRig.runUntil { dongle.calibrationSamples == 0 })

        val firmware = jobs.fromAdvanced(R.string.settings_advanced_firmware, "co.miteno.miteno.ui.main.settings.FirmwareSettingsActivity")
        assertTrue(jobs.texts(firmware).toString(), jobs.shows(firmware, dongle.firmwareVersion))

        val licences = jobs.fromAdvanced(R.string.settings_advanced_licences, "co.miteno.miteno.ui.main.licenses.LicencesActivity")
        Screen.settle(5_000) { jobs.shows(licences, "Swipe animations") }
        Finger.tap(licences.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0))
        assertEquals("https://lottiefiles.com/averyexample", shadowOf(licences).nextStartedActivity.dataString)
        // The toolbar's back button, above the list, closes the licences.
        val toolbar = licences.findViewById<ViewGroup>(R.id.toolbar)
        Finger.tap((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })
        assertTrue(licences.isFinishing)

        // The settings tab's slider sets the Ray's brightness in percent; the Ray takes it from 0 to 255.
        jobs.settingsTab()
        Screen.scrollTo(jobs.text(R.string.ray_brightness_title))
        Screen.slide(jobs.text(R.string.ray_brightness_title), 60f)
        assertTrue("${dongle.raySettings}", DongleRig.runUntil { dongle.raySettings.firstOrNull() == 153 })

        // The Ray's speed allowance, set to 7 km/h, reaches the dongle and is kept.
        val ray = jobs.fromSettings(R.string.footerTitle, "co.miteno.miteno.ui.main.settings.raysettings.RaySettingsActivity")
        val allowance = ray.findViewById<android.widget.SeekBar>(R.id.seekbar_speed_limit_offset)
        allowance.progress = 7
        shadowOf(allowance).onSeekBarChangeListener.onStopTrackingTouch(allowance)
        assertTrue("${dongle.raySettings}", DongleRig.runUntil { dongle.raySettings.lastOrNull() == 7 })
        val again = jobs.fromSettings(R.string.footerTitle, "co.miteno.miteno.ui.main.settings.raysettings.RaySettingsActivity")
        assertTrue(jobs.texts(again).toString(), jobs.shows(again, "7 km/h"))
    }
}
