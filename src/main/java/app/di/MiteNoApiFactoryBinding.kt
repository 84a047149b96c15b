package app.di

import app.remote.MiteNoApi
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for MiteNoApi singleton.
 */
internal object MiteNoApiFactoryBinding : (NoArgBindingDI<out Any>) -> MiteNoApi {
    override fun invoke(context: NoArgBindingDI<out Any>): MiteNoApi {
        // The context is ignored; each call defers to MiteNoApi.getInstance() rather than building
        // a MiteNoApi.
        return MiteNoApi.getInstance()
    }
}
