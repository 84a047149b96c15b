/*
 * Builds an UpsertOdometerLog for a no-argument container binding from an OdometerLogRepository
 * found through the type that SingleDependencyProviderToken records.
 */
package app.di3

import app.odometer.usecase.UpsertOdometerLog
import app.repository.OdometerLogRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class SingleDependencyProvider: Lambda<UpsertOdometerLog>(1), (NoArgBindingDI<*>) -> UpsertOdometerLog {

    /**
     * Each call makes a new UpsertOdometerLog. The token's type argument must stay
     * OdometerLogRepository, because the generic cast is unchecked and would not catch a mismatch.
     */
    override fun invoke(provider: NoArgBindingDI<*>): UpsertOdometerLog {
        // The dependency is looked up in the container by its generic type token.
        return UpsertOdometerLog(
            odometerLogRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(SingleDependencyProviderToken().superType) as JVMTypeToken<OdometerLogRepository>, OdometerLogRepository::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> UpsertOdometerLog = SingleDependencyProvider()
    }
}
