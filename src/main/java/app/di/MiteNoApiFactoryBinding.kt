package app.di

import app.remote.MiteNoApi
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for MiteNoApi singleton.
 */
internal object MiteNoApiFactoryBinding : (j_2<out Any>) -> MiteNoApi {
    override fun invoke(context: j_2<out Any>): MiteNoApi {
        // The context is ignored; each call defers to MiteNoApi.getInstance() rather than building
        // a MiteNoApi.
        return MiteNoApi.getInstance()
    }
}
