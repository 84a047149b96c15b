package app.di3

import app.dongle.InMemoryDongleConnectionStateStorage
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Ignores di and returns a new InMemoryDongleConnectionStateStorage on every invoke.
 */
internal object SingletonProvider2 : Function1<j_2<*>, InMemoryDongleConnectionStateStorage> {
    operator override fun invoke(di: j_2<*>): InMemoryDongleConnectionStateStorage {
        return InMemoryDongleConnectionStateStorage()
    }
}
