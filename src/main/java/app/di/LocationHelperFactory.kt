/*
 * Supplies a LocationHelper to a Kodein no-arg binding and passes it the Context resolved from the
 * binding's direct DI through ContextTypeToken's superType.
 */
package app.di

import android.content.Context
import app.location2.LocationHelper
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object LocationHelperFactory : (NoArgBindingDI<*>) -> LocationHelper {
    override fun invoke(singleton: NoArgBindingDI<*>): LocationHelper {
        // Resolves the Context binding through its generic type token
        val typeToken = typeToken(ContextTypeToken().superType) as JVMTypeToken<Context>
        // The null tag selects the untagged Context binding, and a non-Context result fails the
        // cast.
        val context: Context = singleton.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken, Context::class.java), null) as Context
        return LocationHelper(context)
    }
}
