package vehicles

import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle

/**
 * The pairing's other path and the Ray set-up: the camera cannot read the adapter's label, so the user enters
 * the dongle's PIN by hand; the app pairs with the dongle and connects the car, and the user then
 * sets up a Ray. (Its own class: a second pairing in one process meets the first one's connection
 * manager and scans, and is not offered the association.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class PinSetupTest {
    private val jobs = VehicleJobs()

    @After
    fun stop() = jobs.stop()

    @Test
    fun job11_aVehiclePairedByItsPinSetsUpItsRay() {
        val dongle = StandInDongle(pin = "654321")
        // The PIN as the label prints it, in pairs.
        val pin = jobs.enterPin(dongle, "65-43-21")
        val car = jobs.pairAndConnect(pin, dongle)

        jobs.click(car, jobs.text(R.string.add_vehicle_continue))
        val ray = jobs.next(car, "co.miteno.miteno.ui.setup.ray.RaySetupActivity")
        jobs.click(ray, jobs.text(R.string.ray_setup_yes))
        val positioning = jobs.next(ray, "co.miteno.miteno.ui.setup.ray.PositioningTheRayActivity")
        jobs.click(positioning, jobs.text(R.string.add_vehicle_continue))
        val install = jobs.next(positioning, "co.miteno.miteno.ui.setup.ray.InstallRayActivity")
        jobs.click(install, jobs.text(R.string.add_vehicle_continue))
        val connect = jobs.next(install, "co.miteno.miteno.ui.setup.ray.ConnectRayActivity")
        assertTrue(jobs.shows(connect, jobs.text(R.string.ray_connect_text)))
        jobs.click(connect, jobs.text(R.string.add_vehicle_continue))
        assertEquals("co.miteno.miteno.ui.setup.SetupCompleteActivity", jobs.started(connect))
    }

}
