/*
 * Declares a Kodein module that wires connection-state, Bluetooth-availability, GATT and
 * nearby-device use cases into whichever container imports it. Every binding except the dispatcher
 * is a provider, so each lookup builds a fresh use case, with its constructor arguments resolved
 * by type from that container at that moment. Several bindings hand construction to provider
 * objects declared elsewhere, so their dependencies are not visible here. The module is created
 * once, when this object initializes, and getModule always returns that same instance.
 */
package app.device

import app.ble.usecase.GetBlePeripheralsUseCase
import app.ble.usecase.WriteCharacteristicUseCase
import app.ble2.GetBleDevices
import app.ble2.ConnectBLEDeviceUseCase
import app.ble2.DisconnectBLEDeviceUseCase
import app.ble2.PairAndBondBLEDeviceUseCase
import app.ble3.BleEnabledUseCase
import app.ble3.BlePermissionGrantedUseCase
import app.ble3.IsBleUnavailableUseCase
import app.connection.usecases.GetConnectionValue
import app.connection.usecases.ObserveConnection
import app.connection.usecases.SaveConnection
import app.connection2.ConnectionHolder
import app.connection2.ConnectionStateFetcher
import app.connection2.ConnectionStateUpdater
import app.nearby.association.AssociateNearbyDeviceUseCase
import connection2.FetchConnectionStateUseCase
import connection2.SaveConnectionUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nearby.devices.ConnectNearbyDevice
import nearby.devices.DisconnectNearbyDevice
import nearby.devices.NearbyDevicesCoordinator
import nearby.devices.NearbyDevicesMonitor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import usecase.connection.GetConnectionStateUseCase
import usecase.connection.ObserveConnectionStateUseCase
import usecase.connection.SaveConnectionStateUseCase

/**
 * The device SDK's use cases over the system's Bluetooth: the connection state the app keeps
 * (connection, setup status, flow stage, subscribe mode, from [app.device2.DeviceStateSource]),
 * whether Bluetooth is usable (from [app.device2.DeviceStatus]), finding, bonding, connecting and
 * writing to the dongle (from [ble.gatt.BleGattController]) and the nearby companion devices.
 * The GATT use cases run on the IO dispatcher bound here.
 */
object SystemServicesModule {
    /**
     * The configuration lambda does not run here; it runs when a container imports the module.
     */
    private val module = DI.Module(
        name = "System Services Module",
    ) {
        // Singleton binding: one IO dispatcher per container, and every untagged
        // CoroutineDispatcher lookup in that container receives it, including those made while
        // building the use cases below.
        bind<CoroutineDispatcher>() with singleton { Dispatchers.IO }

        // The named provider objects are called on every lookup, because provider bindings never
        // cache what they return.
        bind<SaveConnection>() with provider(WrapperProvider)
        bind<ConnectionHolder>() with provider(HolderProvider)
        bind<ObserveConnectionStateUseCase>() with provider(SingleProviderW)
        // Each instance() call is resolved only when the provider runs, so a type missing from the
        // container fails at lookup time, not when the module is imported.
        bind<GetConnectionValue>() with provider { GetConnectionValue(instance()) }
        bind<ObserveConnection>() with provider { ObserveConnection(instance()) }
        bind<GetConnectionStateUseCase>() with provider { GetConnectionStateUseCase(instance()) }
        bind<SaveConnectionStateUseCase>() with provider { SaveConnectionStateUseCase(instance()) }
        bind<ConnectionStateFetcher>() with provider { ConnectionStateFetcher(instance()) }
        bind<ConnectionStateUpdater>() with provider { ConnectionStateUpdater(instance()) }
        bind<FetchConnectionStateUseCase>() with provider { FetchConnectionStateUseCase(instance()) }
        bind<SaveConnectionUseCase>() with provider { SaveConnectionUseCase(instance()) }

        bind<BleEnabledUseCase>() with provider { BleEnabledUseCase(instance()) }
        bind<BlePermissionGrantedUseCase>() with provider { BlePermissionGrantedUseCase(instance()) }
        bind<IsBleUnavailableUseCase>() with provider(BundleProvider)

        bind<GetBleDevices>() with provider(GetBleDevicesProvider)
        // Both arguments are matched by their own parameter types; two parameters of the same type
        // would receive the same binding.
        bind<AssociateNearbyDeviceUseCase>() with provider { AssociateNearbyDeviceUseCase(instance(), instance()) }
        bind<GetBlePeripheralsUseCase>() with provider(GetBlePeripheralsProvider)
        bind<PairAndBondBLEDeviceUseCase>() with provider(PairProviderY)
        bind<ConnectBLEDeviceUseCase>() with provider(PairBProvider)
        bind<DisconnectBLEDeviceUseCase>() with provider(CompositeProvider)
        bind<WriteCharacteristicUseCase>() with provider(PairProviderZ)

        bind<ConnectNearbyDevice>() with provider { ConnectNearbyDevice(instance()) }
        bind<DisconnectNearbyDevice>() with provider { DisconnectNearbyDevice(instance()) }
        bind<NearbyDevicesCoordinator>() with provider { NearbyDevicesCoordinator(instance()) }
        bind<NearbyDevicesMonitor>() with provider { NearbyDevicesMonitor(instance()) }
    }

    /**
     * Returns the same module object on every call.
     */
    fun getModule() = module
}
