/*
 * Checks what the app's BLE code does when the dongle's link drops. The first test works through
 * the connect and write use cases taken from the app's DI: it connects twice, writes once, drops
 * the link, and expects the next write to fail with DeviceNotConnected. A later connect must then
 * succeed with the trip counter still at 1. The second test drives a BlePeripheral directly with a
 * Bootloader and an AutocalibrationRequest attached, and checks that requests still open at the
 * drop end with failure statuses. DongleRig pumps the work between steps, and jobs.stop runs after
 * each test.
 */
package ble.connection

import app.auth.AutocalibrationRequest
import app.ble.device.Bootloader
import app.ble.usecase.WriteCharacteristicUseCase
import app.ble2.ConnectBLEDeviceUseCase
import app.bluetooth.RemoteDevice
import ble.BLEDevice
import bluetooth.BlePeripheral
import bluetooth.ServiceDiscoveryResult
import co.miteno.gofardevice.repository.ble.DeviceNotConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import co.miteno.miteno.InstallProviders
import vehicles.VehicleJobs
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import outcome.Outcome
import standin.dongle.DongleRig
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class ConnectionLostTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own VehicleJobs and its
     * own dongle.
     */
    private val jobs = VehicleJobs()
    private val context = jobs.app
    /**
     * The dongle is placed while the fields are set up, before any test body runs, so both tests
     * find it at dongle.address.
     */
    private val dongle = StandInDongle().also { DongleRig.place(it) }

    @After
    fun stop() = jobs.stop()

    @Test
    fun aLinkLostMidTripLeavesNoConnectionToWriteTo() {
        val connect = context.di.direct.instance<ConnectBLEDeviceUseCase>()
        val write = context.di.direct.instance<WriteCharacteristicUseCase>()
        val device = BLEDevice(dongle.address)
        // The same params serve for both writes, so the write before the drop and the write after
        // it differ only in the link's state.
        val versionRequest = WriteCharacteristicUseCase.Params(device, StandInDongle.ADVERTISED_SERVICE.toString(),
            StandInDongle.SESSION_COMMAND.toString(), byteArrayOf(1))
        // DongleRig.await returns the Outcome of the block, so a failed connect shows up as a
        // failed equality rather than a thrown exception.
        assertEquals(Outcome.Success(Unit), DongleRig.await { connect(ConnectBLEDeviceUseCase.Params(device, withTimeout = true)) })
        // Connecting again while connected replaces the link rather than failing on it.
        assertEquals(Outcome.Success(Unit), DongleRig.await { connect(ConnectBLEDeviceUseCase.Params(device, withTimeout = true)) })
        // The only trip start in this test; the counter checked at the end must still read 1 after
        // the reconnect.
        dongle.startTrip()
        assertEquals(Outcome.Success(Unit), DongleRig.await { write(versionRequest) })

        dongle.drive(speedKmh = 48.0, rpm = 2100, metres = 350)
        dongle.dropLink()
        // Runs the pending work so that the write below meets the lost link.
        DongleRig.settle()

        val afterLoss = DongleRig.await { write(versionRequest) }
        // The Outcome goes in the message so a failure prints the result actually returned.
        assertTrue("$afterLoss", afterLoss is Outcome.Error && afterLoss.exception is DeviceNotConnected)

        // Back in range, the app connects again and the dongle is still on the same trip.
        assertEquals(Outcome.Success(Unit), DongleRig.await { connect(ConnectBLEDeviceUseCase.Params(device, withTimeout = true)) })
        // A reconnect that began a new trip would leave the counter above 1.
        assertEquals(1L, dongle.tripCounter)
    }

    @Test
    fun requestsPendingWhenTheLinkIsLostEndAtOnce() {
        // Wraps the adapter's remote device for the dongle's address; from here on the app's use
        // cases are bypassed.
        val peripheral = BlePeripheral(RemoteDevice(DongleRig.adapter(context).getRemoteDevice(dongle.address)))
        // Collects every connection-state callback in order, so the end of the test can see both
        // the connect and the loss.
        val links = ArrayList<Boolean>()
        peripheral.connect(context, false) { connected -> links.add(connected) }
        var subscribed: ServiceDiscoveryResult? = null
        DongleRig.runUntil { links.isNotEmpty() }
        // Subscribing waits for the first callback above.
        peripheral.subscribeUnauthenticated { subscribed = it }
        DongleRig.runUntil { subscribed != null }
        assertEquals(ServiceDiscoveryResult.SUCCESS, subscribed)

        val bootloader = Bootloader()
        // Both request objects attach to the same peripheral, so both of their pending requests
        // ride on one link.
        bootloader.attach(peripheral)
        val calibration = AutocalibrationRequest()
        calibration.attach(peripheral)
        var version: Pair<Int, Map<String, Any>?>? = null
        bootloader.requestVersion { status, data -> version = status to data }
        DongleRig.runUntil { version != null }
        // A request made while the link is up succeeds with status 0, which sets the baseline for
        // the statuses reported after the loss.
        assertEquals(0, version!!.first)
        assertEquals("4.2.21.1", version!!.second!!["version"])

        dongle.startTrip()
        dongle.drive(speedKmh = 62.0, rpm = 2400, metres = 900)
        var versionAtLoss: Int? = null
        var calibrationAtLoss: Pair<Int, Map<String, Any>?>? = null
        bootloader.requestVersion { status, _ -> versionAtLoss = status }
        calibration.startAutocalibration { status, data -> calibrationAtLoss = status to data }
        // Both requests are issued and the link dropped before runUntil runs any work, so both are
        // still pending at the loss.
        dongle.dropLink()
        DongleRig.runUntil { versionAtLoss != null && calibrationAtLoss != null }

        // Exactly one connect and one loss, with no automatic reconnect in between.
        assertEquals(listOf(true, false), links)
        // The two requests fail differently: the version request reports -1, while autocalibration
        // reports status 2 with an error entry in its data.
        assertEquals(-1, versionAtLoss)
        assertEquals(2, calibrationAtLoss!!.first)
        assertEquals("unauthorised", calibrationAtLoss!!.second!!["error"])
    }
}
