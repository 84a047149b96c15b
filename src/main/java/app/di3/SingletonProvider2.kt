/*
 * Returns a new InMemoryDongleConnectionStateStorage on each invoke and reads nothing from di.
 * Whether calls share one instance depends on the binding that holds this function.
 */
package app.di3

import app.dongle.InMemoryDongleConnectionStateStorage
import org.kodein.di.bindings.NoArgBindingDI

internal object SingletonProvider2 : Function1<NoArgBindingDI<*>, InMemoryDongleConnectionStateStorage> {
    operator override fun invoke(di: NoArgBindingDI<*>): InMemoryDongleConnectionStateStorage {
        return InMemoryDongleConnectionStateStorage()
    }
}
