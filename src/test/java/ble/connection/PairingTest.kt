/*
 * Bonds the dongle through the PairAndBondBLEDeviceUseCase taken from the app's DI. A dongle that
 * refuses bonding gives an Error carrying PairingAndBondingFailedException and stays at BOND_NONE.
 * A dongle that is already bonded gives Success again even after it stops accepting. Each test
 * builds and places its own dongle, so acceptsBonding can be set before or after placing.
 */
package ble.connection

import android.bluetooth.BluetoothDevice
import app.ble2.PairAndBondBLEDeviceUseCase
import ble.BLEDevice
import co.miteno.gofardevice.repository.ble.PairingAndBondingFailedException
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

/** Bonding the dongle through the running app's PairAndBondBLEDeviceUseCase: refused, and asked only once. */

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class PairingTest {

    private val jobs = VehicleJobs()

    @After
    fun stop() = jobs.stop()

    /**
     * Resolves the use case on each call and returns its Outcome through DongleRig.await, with the
     * timeout on.
     */
    private fun pairAndBond(dongle: StandInDongle): Outcome<Unit> {
        val pairAndBond = jobs.app.di.direct.instance<PairAndBondBLEDeviceUseCase>()
        return DongleRig.await {
            pairAndBond(PairAndBondBLEDeviceUseCase.Params(BLEDevice(dongle.address), withTimeout = true))
        }
    }

    @Test
    fun aPairingTheDongleRefusesFailsToBond() {
        // acceptsBonding is set before the dongle is placed, so the very first bonding attempt is
        // refused.
        val dongle = StandInDongle().apply { acceptsBonding = false }
        // place returns the platform device whose bondState is read after the attempt.
        val device = DongleRig.place(dongle)

        val result = pairAndBond(dongle)

        assertTrue("$result", result is Outcome.Error && result.exception is PairingAndBondingFailedException)
        assertEquals(BluetoothDevice.BOND_NONE, device.bondState)
    }

    @Test
    fun aBondedDongleIsNotAskedAgain() {
        val dongle = StandInDongle()
        DongleRig.place(dongle)
        assertEquals(Outcome.Success(Unit), pairAndBond(dongle))

        // With bonding now refused, the second Success can come only from the bond made by the
        // first call.
        dongle.acceptsBonding = false

        assertEquals(Outcome.Success(Unit), pairAndBond(dongle))
    }
}
