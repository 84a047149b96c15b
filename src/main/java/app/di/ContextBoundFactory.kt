/*
 * Builds a new place search repository on each provider lookup, over the untagged Context that the
 * container binds.
 */
package app.di

import android.content.Context
import data.location.AndroidLocationSearchRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates the place search over the application context.
 */
internal object ContextBoundFactory : (NoArgBindingDI<out Any>) -> AndroidLocationSearchRepository {
    /**
     * Fails at lookup if the container has no Context binding.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): AndroidLocationSearchRepository = AndroidLocationSearchRepository(di.instance<Context>())
}
