/*
 * Builds one Kodein module that binds device state, device selection and Bluetooth services as
 * singletons, choosing the device finder by Android version. Each instance() argument is resolved
 * from the DI container that imports this module, so those dependencies must be bound there.
 */
package device.di

import app.device2.DeviceSelection
import app.device2.DeviceSelectionStore
import app.device2.DeviceStateSource
import app.device2.DeviceStateStore
import app.device2.DeviceStatus
import ble.connection.BleDeviceManager
import ble.gatt.BleDeviceFinder
import ble.gatt.BleGattController
import bluetooth.BleScanner
import bluetooth.BluetoothStatus
import bluetooth.CompanionDeviceRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

object DeviceDiModule {

    /**
     * Created once when the object initialises, so every getModule call returns this same module.
     */
    private val module =
        DI.Module("co.example.exampledevice.android.repository") {
            bind<DeviceStateSource>() with singleton { DeviceStateStore() }
            bind<BleDeviceFinder>() with singleton {
                // From API level S upward the finder is CompanionDeviceRepository; below it a
                // BleScanner is built here, separate from the BleScanner singleton bound below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    CompanionDeviceRepository(
                        instance()
                    )
                } else {
                    BleScanner(
                        instance()
                    )
                }
            }
            bind<BleScanner>() with singleton { BleScanner(instance()) }
            bind<BleGattController>() with singleton { BleDeviceManager(instance(), instance()) }
            bind<DeviceStatus>() with singleton {
                BluetoothStatus(
                    instance(),
                    instance(),
                    instance()
                )
            }
            bind<DeviceSelection>() with singleton { DeviceSelectionStore() }
        }

    fun getModule(): DI.Module = module
}
