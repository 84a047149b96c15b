package vehicles

import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle

/**
 * The dongle pairing's PIN path with a PIN typed with two digits swapped: the dongle refuses it, and the
 * set-up asks the user to check the PIN. (Its own class, as PinSetupTest's pairing is.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class RefusedPinTest {
    private val jobs = VehicleJobs()

    @After
    fun stop() = jobs.stop()

    @Test
    fun aPinTheDongleRefusesAsksToCheckThePin() {
        val dongle = StandInDongle(pin = "654321")
        val pin = jobs.enterPin(dongle, "653421")
        val plugIn = jobs.next(pin, "co.miteno.miteno.ui.setup.InstallDongleActivity")
        jobs.click(plugIn, jobs.text(R.string.add_vehicle_continue))
        val bluetooth = jobs.next(plugIn, "co.miteno.miteno.ui.setup.ConnectBluetoothActivity")
        jobs.click(bluetooth, jobs.text(R.string.connect))
        jobs.pickInChooser(bluetooth, dongle)
        val checkPin = jobs.text(R.string.please_check_pin_and_retry)
        Screen.settle(60_000) { jobs.shows(bluetooth, checkPin) }
        assertTrue(jobs.texts(bluetooth).toString(), jobs.shows(bluetooth, checkPin))
    }
}
