/*
 * Merges four Kodein modules into one, so a container importing this module gets all their
 * bindings, including the Android BluetoothManager.
 */
package app.device

import app.ble.BleDiModule
import device.di.DeviceDiModule
import org.kodein.di.DI

object DeviceSdkModule {
    private val module = DI.Module(
        name = "Device SDK Module",
    ) {
        import(SystemServicesModule.getModule())
        import(DeviceDiModule.getModule())
        import(AndroidDeviceModule.getModule())
        import(BleDiModule.bleModule)
    }

    fun getModule() = module
}
