package app.di

import android.content.Context
import app.network.ConnectivityTracker
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

internal object ConnectivityTrackerFactory : (NoArgBindingDI<*>) -> ConnectivityTracker {
    override fun invoke(singleton: NoArgBindingDI<*>): ConnectivityTracker {
        // Resolves the Context binding through its generic type token
        val typeToken = r_2.f(ConnectivityTrackerContextTypeToken().a()) as i_2<Context>
        // The cast throws if the lookup yields null or a non-Context, so no ConnectivityTracker is
        // built.
        val context: Context = singleton.directDI.Instance(d_2(typeToken, Context::class.java), null) as Context
        return ConnectivityTracker(context)
    }
}
