/*
 * Builds an OdometerLogFetch for a no-argument container binding from an OdometerLogRepository
 * resolved through the type that SingleDependencyWrapperProviderToken records.
 */
package app.di3

import app.odometer.usecase.OdometerLogFetch
import app.repository.OdometerLogRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class SingleDependencyWrapperProvider: Lambda<OdometerLogFetch>(1), (NoArgBindingDI<*>) -> OdometerLogFetch {

    /**
     * It uses its own token, even though SingleDependencyProviderToken records the same
     * OdometerLogRepository type. Each call makes a new OdometerLogFetch, and the token must keep
     * matching the cast.
     */
    override fun invoke(provider: NoArgBindingDI<*>): OdometerLogFetch {
        // The dependency is looked up in the container by its generic type token.
        return OdometerLogFetch(
            odometerLogRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(SingleDependencyWrapperProviderToken().superType) as JVMTypeToken<OdometerLogRepository>, OdometerLogRepository::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> OdometerLogFetch = SingleDependencyWrapperProvider()
    }
}
