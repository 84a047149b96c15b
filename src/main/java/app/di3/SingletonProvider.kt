package app.di3

import app.repository.SyncTimeRepository
import org.kodein.di.bindings.NoArgBindingDI as j_2
import kotlin.jvm.internal.Lambda

internal class SingletonProvider: Lambda<SyncTimeRepository>(1), (j_2<*>) -> SyncTimeRepository {

    /**
     * Needs nothing from the container, and each call builds a new SyncTimeRepository.
     */
    override fun invoke(singleton: j_2<*>): SyncTimeRepository {
        return SyncTimeRepository()
    }

    companion object {

        val instance: (j_2<*>) -> SyncTimeRepository = SingletonProvider()
    }
}
