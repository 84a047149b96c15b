/*
 * Supplies the platform BluetoothManager to Kodein as a singleton taken from the bound
 * Application's system services, so another module must bind Application.
 */
package app.device

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context.BLUETOOTH_SERVICE
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

object AndroidDeviceModule {
    private val module = DI.Module(
        name = "com.example.device.android",
    ) {
        // Built on first retrieval; if getSystemService returns null, the non-null cast throws
        // then.
        bind<BluetoothManager>() with singleton {
            (instance<Application>().getSystemService(BLUETOOTH_SERVICE) as BluetoothManager)
        }
    }

    fun getModule() = module
}
