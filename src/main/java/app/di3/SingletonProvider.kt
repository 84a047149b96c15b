/*
 * Supplies a new SyncTimeRepository on each call for a no-argument container binding.
 */
package app.di3

import app.repository.SyncTimeRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda

internal class SingletonProvider: Lambda<SyncTimeRepository>(1), (NoArgBindingDI<*>) -> SyncTimeRepository {

    /**
     * The container argument goes unread and nothing is resolved.
     */
    override fun invoke(singleton: NoArgBindingDI<*>): SyncTimeRepository {
        return SyncTimeRepository()
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> SyncTimeRepository = SingletonProvider()
    }
}
