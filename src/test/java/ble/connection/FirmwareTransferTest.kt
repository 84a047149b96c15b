package ble.connection

import app.ble.device.ProgressListener
import app.datastore2.FirmwareUpdater
import co.miteno.miteno.InstallProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.DongleRig
import standin.dongle.StandInBluetoothDeviceShadow
import vehicles.VehicleJobs
import kotlin.random.Random

/**
 * The firmware update from a connected car: the app finds a newer release on the server, writes
 * its image to the dongle's external flash through the bootloader protocol, and before it offers
 * the installation compares the CRC the dongle computes over what it received with the release's.
 * (One test: the updater is the process's single instance.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class FirmwareTransferTest {

    private val jobs = VehicleJobs()

    @After
    fun stop() = jobs.stop()

    @Test
    fun anImageTheDongleDoesNotConfirmIsWrittenAgainAndNotOffered() {
        // The release's CRC over header and program is not what was built.
        jobs.addFirmware("4.2.22.0", Random(7).nextBytes(1500)) { it xor 0x5A }
        val progress = ArrayList<Int>()
        var offered = false
        // Written to its last block, checked, and erased to be written again from the start.
        fun writtenAgain() = progress.indexOfFirst { it > 50 }.let { written -> written >= 0 && progress.lastIndexOf(0) > written }
        FirmwareUpdater.getInstance().setProgressListener(object : ProgressListener {
            override fun onStart() = Unit
            override fun onComplete() { offered = true }
            override fun onProgress(page: Int) {
                progress += page
                // The stand-in's radio takes no time, so the app would go on writing it for ever.
                if (writtenAgain()) FirmwareUpdater.getInstance().cancelUpdate()
            }
        })

        val dongle = jobs.connectedCar()

        val writtenAgain = DongleRig.runUntil(60_000) { writtenAgain() }
        assertTrue("$progress", writtenAgain)
        assertFalse(offered)
        assertEquals("4.2.21.1", dongle.firmwareVersion)
    }
}
