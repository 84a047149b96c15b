/*
 * Wraps the untagged BleDeviceFinder from the DI scope in a new GetBleDevices on each call, using
 * a key built from BleDeviceFinderTypeToken's superType.
 */
package app.device

import app.ble2.GetBleDevices
import ble.gatt.BleDeviceFinder
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object GetBleDevicesProvider : Function1<NoArgBindingDI<out Any>, GetBleDevices> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): GetBleDevices {
    val bleDeviceFinderKey =
        GenericJVMTypeTokenDelegate(typeToken(BleDeviceFinderTypeToken().superType) as JVMTypeToken<BleDeviceFinder>,
        BleDeviceFinder::class.java)
    // If the binding is missing or the cast fails, the call throws and no GetBleDevices is built.
    val bleDeviceFinder = providerScope.directDI.Instance(bleDeviceFinderKey, null) as BleDeviceFinder
    return GetBleDevices(bleDeviceFinder)
  }
}
