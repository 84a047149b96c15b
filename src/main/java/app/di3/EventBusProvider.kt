package app.di3

import app.repository.InMemorySelectedVehicleStore
import org.kodein.di.bindings.NoArgBindingDI

object EventBusProvider : Function1<NoArgBindingDI<out Any>, InMemorySelectedVehicleStore> {
    /**
     * di is unused; every call builds a new store with no dependencies.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): InMemorySelectedVehicleStore =
        InMemorySelectedVehicleStore()
}
