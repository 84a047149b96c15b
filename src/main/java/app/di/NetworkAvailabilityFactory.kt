/*
 * Builds a NetworkAvailability for a Kodein no-arg binding around the Context obtained from the
 * binding's direct DI, using the type that NetworkAvailabilityContextTypeToken captures.
 */
package app.di

import android.content.Context
import app.network.NetworkAvailability
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object NetworkAvailabilityFactory : (NoArgBindingDI<*>) -> NetworkAvailability {
    override fun invoke(singleton: NoArgBindingDI<*>): NetworkAvailability {
        // Resolves the Context binding through its generic type token
        val typeToken = typeToken(NetworkAvailabilityContextTypeToken().superType) as JVMTypeToken<Context>
        // Lookup and cast run on every invoke, and a non-Context result throws ClassCastException.
        val context: Context = singleton.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken, Context::class.java), null) as Context
        return NetworkAvailability(context)
    }
}
