/*
 * Returns a new NoOpSyncCallback per invoke call and takes nothing from the DI context.
 */
package app.di

import app.sync.NoOpSyncCallback
import org.kodein.di.bindings.NoArgBindingDI

internal object NoOpSyncCallbackFactory : (NoArgBindingDI<*>) -> NoOpSyncCallback {
    override fun invoke(singleton: NoArgBindingDI<*>) = NoOpSyncCallback()
}
