package app.di3

import app.repository.InMemoryBusinessKmUsagesRepository
import org.kodein.di.bindings.NoArgBindingDI

object SchedulerProvider : Function1<NoArgBindingDI<out Any>, InMemoryBusinessKmUsagesRepository> {
    /**
     * p1 is ignored; each call returns a fresh repository built without dependencies.
     */
    override fun invoke(p1: NoArgBindingDI<out Any>): InMemoryBusinessKmUsagesRepository =
        InMemoryBusinessKmUsagesRepository()
}
