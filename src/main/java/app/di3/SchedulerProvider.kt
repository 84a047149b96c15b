package app.di3

import app.repository.InMemoryBusinessKmUsagesRepository
import org.kodein.di.bindings.NoArgBindingDI

object SchedulerProvider : Function1<NoArgBindingDI<out Any>, InMemoryBusinessKmUsagesRepository> {
    /**
     * di is ignored; each call returns a fresh repository built without dependencies.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): InMemoryBusinessKmUsagesRepository =
        InMemoryBusinessKmUsagesRepository()
}
