package app.ble

import com.polidea.rxandroidble2.RxBleClient as e0_2
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

object BleDiModule {

    val bleModule = DI.Module("com.example.device.ble") {
        // A single e0_2 is built per DI container from an injected dependency.
        bind<e0_2>() with singleton {
            e0_2.create(instance())
        }
    }
}
