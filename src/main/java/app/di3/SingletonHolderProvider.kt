package app.di3

import app.repository.InMemoryInfoPopupRepository
import org.kodein.di.bindings.NoArgBindingDI as j_2
import kotlin.jvm.internal.Lambda

internal class SingletonHolderProvider: Lambda<InMemoryInfoPopupRepository>(1), (j_2<*>) -> InMemoryInfoPopupRepository {

    /**
     * Ignores the container argument and returns a fresh InMemoryInfoPopupRepository on every
     * call.
     */
    override fun invoke(singleton: j_2<*>): InMemoryInfoPopupRepository {
        return InMemoryInfoPopupRepository()
    }

    companion object {

        val instance: (j_2<*>) -> InMemoryInfoPopupRepository = SingletonHolderProvider()
    }
}
