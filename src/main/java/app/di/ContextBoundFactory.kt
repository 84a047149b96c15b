package app.di

import android.content.Context
import data.location.AndroidLocationSearchRepository
import org.kodein.di.bindings.NoArgBindingDI as j_2
import org.kodein.di.instance

/**
 * Creates the place search over the application context.
 */
internal object ContextBoundFactory : (j_2<out Any>) -> AndroidLocationSearchRepository {
    override fun invoke(di: j_2<out Any>): AndroidLocationSearchRepository = AndroidLocationSearchRepository(di.instance<Context>())
}
