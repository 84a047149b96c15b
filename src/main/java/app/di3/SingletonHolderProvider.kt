/*
 * Supplies a new InMemoryInfoPopupRepository for a no-argument container binding without reading
 * the container.
 */
package app.di3

import app.repository.InMemoryInfoPopupRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda

internal class SingletonHolderProvider: Lambda<InMemoryInfoPopupRepository>(1), (NoArgBindingDI<*>) -> InMemoryInfoPopupRepository {

    /**
     * The singleton parameter is never read, since the repository takes no constructor arguments.
     */
    override fun invoke(singleton: NoArgBindingDI<*>): InMemoryInfoPopupRepository {
        return InMemoryInfoPopupRepository()
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> InMemoryInfoPopupRepository = SingletonHolderProvider()
    }
}
