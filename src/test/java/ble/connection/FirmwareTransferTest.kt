package ble.connection

import app.ble.device.Bootloader
import app.bluetooth.Crc
import app.bluetooth.RemoteDevice
import bluetooth.BlePeripheral
import bluetooth.ServiceDiscoveryResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import co.miteno.miteno.InstallProviders
import vehicles.VehicleJobs
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.DongleRig
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle
import kotlin.random.Random

/**
 * A firmware image goes to the dongle's external flash through the app's bootloader protocol and
 * is checked, by the CRC the dongle computes over what it received, before it is installed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class FirmwareTransferTest {

    private val jobs = VehicleJobs()
    private val context = jobs.app
    private val dongle = StandInDongle()
    private val bootloader = Bootloader()

    // The image as the firmware server describes it: an 8-byte header (its version first), the
    // program, and the CRC over both.
    private val header = byteArrayOf(4, 2, 22, 0, 0, 0, 0, 0)
    private val program = Random(7).nextBytes(1500)
    private val crc1 = Crc.compute(header + program)

    @Before
    fun setUp() {
        DongleRig.place(dongle)
        val peripheral = BlePeripheral(RemoteDevice(DongleRig.adapter(context).getRemoteDevice(dongle.address)))
        var connected = false
        peripheral.connect(context, false) { connected = it }
        DongleRig.runUntil { connected }
        var subscribed: ServiceDiscoveryResult? = null
        peripheral.subscribeUnauthenticated { subscribed = it }
        DongleRig.runUntil { subscribed != null }
        bootloader.attach(peripheral)
    }

    @After
    fun stop() = jobs.stop()

    private fun call(request: (app.ble.device.DataListener) -> Unit): Pair<Int, Map<String, Any>?> {
        var answer: Pair<Int, Map<String, Any>?>? = null
        request { status, data -> answer = status to data }
        DongleRig.runUntil { answer != null }
        return answer!!
    }

    /** Writes the header and the program in the 512-byte blocks FirmwareUpdater uses. */
    private fun send(program: ByteArray) {
        assertEquals(0, call { bootloader.eraseExternal(0, 0x380000, 0x80000, it) }.first)
        assertEquals(0, call { bootloader.writeMemory(0x38000C, header, it) }.first)
        var address = 0x380014L
        while (address < 0x380014L + program.size) {
            val end = minOf((address / 512 + 1) * 512, 0x380014L + program.size)
            val chunk = program.copyOfRange((address - 0x380014).toInt(), (end - 0x380014).toInt())
            assertEquals(0, call { bootloader.writeMemory(address, chunk, it) }.first)
            address = end
        }
    }

    private fun dongleCrc(): Int {
        call { bootloader.readCrc(0, 0x38000C, header.size + program.size, it) }
        val (status, data) = call { bootloader.readCrc(1, 0, 0, it) }
        assertEquals(0, status)
        return data!!["crc"] as Int
    }

    @Test
    fun anImageThatArrivedWholeMatchesItsChecksum() {
        send(program)

        assertEquals(crc1, dongleCrc())
    }

    @Test
    fun anImageDamagedOnTheWayIsCaughtBeforeItIsInstalled() {
        val damaged = program.copyOf().also { it[700] = (it[700] + 1).toByte() }
        send(damaged)

        assertNotEquals(crc1, dongleCrc())
    }

    @Test
    fun theDongleReportsTheVersionItRuns() {
        val (status, data) = call { bootloader.requestVersion(it) }

        assertEquals(0, status)
        assertEquals(dongle.firmwareVersion, data!!["version"])
    }
}
