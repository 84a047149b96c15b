/*
 * Supplies a ConnectivityTracker to a Kodein no-arg binding, built on the Context found in the
 * binding's direct DI under the type that ConnectivityTrackerContextTypeToken captures.
 */
package app.di

import android.content.Context
import app.network.ConnectivityTracker
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ConnectivityTrackerFactory : (NoArgBindingDI<*>) -> ConnectivityTracker {
    override fun invoke(singleton: NoArgBindingDI<*>): ConnectivityTracker {
        // Resolves the Context binding through its generic type token
        val typeToken = typeToken(ConnectivityTrackerContextTypeToken().superType) as JVMTypeToken<Context>
        // The as-cast throws ClassCastException if the bound object is not a Context.
        val context: Context = singleton.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken, Context::class.java), null) as Context
        return ConnectivityTracker(context)
    }
}
