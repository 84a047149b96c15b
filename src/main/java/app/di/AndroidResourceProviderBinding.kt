/*
 * Builds an AndroidResourceProvider from the Context resolved out of the container.
 */
package app.di

import android.content.Context
import app.framework.AndroidResourceProvider
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Binding for AndroidResourceProvider singleton.
 */
internal object AndroidResourceProviderBinding :
    (NoArgBindingDI<out Any>) -> AndroidResourceProvider {
    override fun invoke(context: NoArgBindingDI<out Any>): AndroidResourceProvider {
        // StorageContextTypeToken carries Context as its type argument, so with a null tag this
        // lookup reads the container's untagged Context binding and casts the result back to
        // Context.
        val appCoreDeps = context.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(StorageContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
            null,
        ) as Context
        
        return AndroidResourceProvider(appCoreDeps)
    }
}
