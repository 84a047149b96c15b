package app.di3

import app.repository.InMemorySelectedVehicleStore
import org.kodein.di.bindings.NoArgBindingDI as j_2

object EventBusProvider : Function1<j_2<out Any>, InMemorySelectedVehicleStore> {
    /**
     * p1 is unused; every call builds a new store with no dependencies.
     */
    override fun invoke(p1: j_2<out Any>): InMemorySelectedVehicleStore =
        InMemorySelectedVehicleStore()
}
