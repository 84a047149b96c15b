package app.ble

import com.polidea.rxandroidble2.RxBleClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

object BleDiModule {

    val bleModule = DI.Module("com.example.device.ble") {
        // A single RxBleClient is built per DI container from an injected dependency.
        bind<RxBleClient>() with singleton {
            RxBleClient.create(instance())
        }
    }
}
