package app.di3

import app.repository.InMemoryBusinessKmUsagesRepository
import org.kodein.di.bindings.NoArgBindingDI as j_2

object SchedulerProvider : Function1<j_2<out Any>, InMemoryBusinessKmUsagesRepository> {
    /**
     * p1 is ignored; each call returns a fresh repository built without dependencies.
     */
    override fun invoke(p1: j_2<out Any>): InMemoryBusinessKmUsagesRepository =
        InMemoryBusinessKmUsagesRepository()
}
