package ble.connection

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ble.BleDiModule
import app.ble.device.VehicleData
import app.ble2.ConnectBLEDeviceUseCase
import app.ble2.GetBleDevices
import app.ble2.PairAndBondBLEDeviceUseCase
import app.ble3.BleEnabledUseCase
import app.ble3.BlePermissionGrantedUseCase
import app.ble3.IsBleUnavailableUseCase
import app.connection.usecases.GetConnectionValue
import app.connection.usecases.SaveConnection
import app.device2.DeviceStateSource
import app.device2.DeviceStatus
import app.nearby.association.AssociateNearbyDeviceUseCase
import ble.BLEDevice
import ble.BLEService
import ble.gatt.BleDeviceFinder
import ble.gatt.BleGattController
import ble.pairing.BleState
import bluetooth.CompanionDeviceRepository
import device.di.DeviceDiModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.singleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import outcome.Outcome
import runtimepermission.PermissionManager
import standin.dongle.DongleRig
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle
import usecase.connection.SaveConnectionStateUseCase

/**
 * A vehicle's dongle is found through the companion device association, bonded and connected by
 * the app's Bluetooth stack as its Kodein modules (BleDiModule, DeviceDiModule) build it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInBluetoothDeviceShadow::class])
class PairAndConnectTest {

    private lateinit var context: Context
    private lateinit var di: DI
    private val dongle = StandInDongle()
    private val scope = CoroutineScope(Dispatchers.IO)

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        DongleRig.setUp(context)
        DongleRig.place(dongle)
        val app = context
        di = DI {
            bind<Context>() with singleton { app }
            bind<BluetoothManager>() with singleton { app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }
            bind<PermissionManager>() with singleton { PermissionManager() }
            import(BleDiModule.bleModule)
            import(DeviceDiModule.getModule())
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    /**
     * What CompanionDeviceActivity does with the repository's requests (that screen is not in the
     * build yet): no silent scanning, the association goes to the CompanionDeviceManager, and the
     * user picks the dongle in the system's chooser.
     */
    private fun handleCompanionRequests(repository: CompanionDeviceRepository) = scope.launch {
        val manager = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        repository.eventFlow.collect { action ->
            when (action) {
                is CompanionDeviceRepository.DeviceManagerAction.IsSilentScanning -> action.isSilentScanningCallback(false)
                is CompanionDeviceRepository.DeviceManagerAction.DeviceManagerAssociate -> {
                    manager.associate(action.associationRequest, action.callback, null)
                    DongleRig.offerAssociation()
                }
                is CompanionDeviceRepository.DeviceManagerAction.StartIntentSenderForResult ->
                    action.onActivityResultCallback(Activity.RESULT_OK, DongleRig.chosen(dongle))
                else -> Unit
            }
        }
    }

    @Test
    fun aVehiclesDonglePairsAndConnects() {
        val finder = di.direct.instance<BleDeviceFinder>()
        val controller = di.direct.instance<BleGattController>()
        handleCompanionRequests(finder as CompanionDeviceRepository)
        DongleRig.settle(300) // the screen collects the requests before the user taps "connect"

        val associate = AssociateNearbyDeviceUseCase(GetBleDevices(finder), Dispatchers.IO)
        val found = DongleRig.await { associate(Unit) }
        assertEquals(Outcome.Success(BLEDevice(dongle.address)), found)
        val device = (found as Outcome.Success).data!!

        val pairAndBond = PairAndBondBLEDeviceUseCase(controller, Dispatchers.IO)
        assertEquals(Outcome.Success(Unit), DongleRig.await { pairAndBond(PairAndBondBLEDeviceUseCase.Params(device, withTimeout = true)) })
        assertEquals(BluetoothDevice.BOND_BONDED, DongleRig.adapter(context).getRemoteDevice(dongle.address).bondState)

        val connect = ConnectBLEDeviceUseCase(controller, Dispatchers.IO)
        assertEquals(Outcome.Success(Unit), DongleRig.await { connect(ConnectBLEDeviceUseCase.Params(device, withTimeout = true)) })
        assertTrue(dongle.isConnected)

        val services = DongleRig.await { controller.discoverServices(device) }
        assertTrue(services.contains(BLEService(VehicleData.vendorServiceR.toString(),
            listOf(VehicleData.vendorServiceS.toString(), VehicleData.vendorServiceT.toString()))))
        assertTrue(services.contains(BLEService(VehicleData.deviceInfoService.toString(), listOf(
            VehicleData.hardwareRevisionCharacteristic.toString(), VehicleData.firmwareRevisionCharacteristic.toString(),
            VehicleData.softwareRevisionCharacteristic.toString()))))

        // Bluetooth is usable, so the connection state is left as the connection code set it.
        val status = di.direct.instance<DeviceStatus>()
        val state = di.direct.instance<DeviceStateSource>()
        val unavailable = IsBleUnavailableUseCase(BleEnabledUseCase(status), BlePermissionGrantedUseCase(status),
            SaveConnection(state), SaveConnectionStateUseCase(state), GetConnectionValue(state))
        assertFalse(DongleRig.await { unavailable(Unit) })
        assertEquals(BleState.IDLE, state.getConnectionState().value)
    }
}
