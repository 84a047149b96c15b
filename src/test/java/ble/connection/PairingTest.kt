package ble.connection

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ble2.PairAndBondBLEDeviceUseCase
import ble.BLEDevice
import co.miteno.gofardevice.repository.ble.PairingAndBondingFailedException
import com.polidea.rxandroidble2.RxBleClient
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import outcome.Outcome
import standin.dongle.DongleRig
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInBluetoothDeviceShadow::class])
class PairingTest {

    private lateinit var context: Context

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        DongleRig.setUp(context)
    }

    private fun pairAndBond(dongle: StandInDongle): Outcome<Unit> {
        val pairAndBond = PairAndBondBLEDeviceUseCase(BleDeviceManager(RxBleClient.create(context), context), Dispatchers.IO)
        return DongleRig.await {
            pairAndBond(PairAndBondBLEDeviceUseCase.Params(BLEDevice(dongle.address), withTimeout = true))
        }
    }

    @Test
    fun aPairingTheDongleRefusesFailsToBond() {
        val dongle = StandInDongle().apply { acceptsBonding = false }
        val device = DongleRig.place(dongle)

        val result = pairAndBond(dongle)

        assertTrue("$result", result is Outcome.Error && result.exception is PairingAndBondingFailedException)
        assertEquals(BluetoothDevice.BOND_NONE, device.bondState)
    }

    @Test
    fun aPairingTheDongleAcceptsBonds() {
        val dongle = StandInDongle()
        val device = DongleRig.place(dongle)

        val result = pairAndBond(dongle)

        assertEquals(Outcome.Success(Unit), result)
        assertEquals(BluetoothDevice.BOND_BONDED, device.bondState)
    }

    @Test
    fun aBondedDongleIsNotAskedAgain() {
        val dongle = StandInDongle()
        DongleRig.place(dongle)
        assertEquals(Outcome.Success(Unit), pairAndBond(dongle))

        dongle.acceptsBonding = false

        assertEquals(Outcome.Success(Unit), pairAndBond(dongle))
    }
}
