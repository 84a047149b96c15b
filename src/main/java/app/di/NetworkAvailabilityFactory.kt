package app.di

import android.content.Context
import app.network.NetworkAvailability
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

internal object NetworkAvailabilityFactory : (NoArgBindingDI<*>) -> NetworkAvailability {
    override fun invoke(singleton: NoArgBindingDI<*>): NetworkAvailability {
        // Resolves the Context binding through its generic type token
        val typeToken = r_2.f(NetworkAvailabilityContextTypeToken().a()) as i_2<Context>
        // The cast throws if the lookup yields null or a non-Context, so no NetworkAvailability is
        // built.
        val context: Context = singleton.directDI.Instance(d_2(typeToken, Context::class.java), null) as Context
        return NetworkAvailability(context)
    }
}
