package app.di

import app.sync.NoOpSyncCallback
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Each call builds a new NoOpSyncCallback; the argument is never read.
 */
internal object NoOpSyncCallbackFactory : (j_2<*>) -> NoOpSyncCallback {
    override fun invoke(singleton: j_2<*>) = NoOpSyncCallback()
}
