/*
 * Builds InsertTripDetailToDatabaseAndAddToSyncQueue by resolving a TripRepository, an
 * OperationQueue and a GetCurrentUserUseCase. It uses three token subclasses, one for each
 * constructor position, and each invocation constructs a new use-case object.
 */
package app.di3

import app.domain.tripdetails.InsertTripDetailToDatabaseAndAddToSyncQueue
import app.operationqueue.OperationQueue
import app.repository.TripRepository
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds InsertTripDetailToDatabaseAndAddToSyncQueue from instances resolved in the DI container.
internal class InsertTripDetailProvider internal constructor() : Lambda<InsertTripDetailToDatabaseAndAddToSyncQueue>(1), Function1<NoArgBindingDI<out Any>, InsertTripDetailToDatabaseAndAddToSyncQueue> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): InsertTripDetailToDatabaseAndAddToSyncQueue {
        // Lookups run from first to third. A failure in any of them stops construction before the
        // later lookups run.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(InsertTripDetailProviderTokenFirst().superType), TripRepository::class.java), null) as TripRepository
        val second = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(InsertTripDetailProviderTokenSecond().superType), OperationQueue::class.java), null) as OperationQueue
        val third = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(InsertTripDetailProviderTokenThird().superType), GetCurrentUserUseCase::class.java), null) as GetCurrentUserUseCase
        // The argument order mirrors the tokens: First, Second, Third.
        return InsertTripDetailToDatabaseAndAddToSyncQueue(first, second, third)
    }
    
    companion object {
        /**
         * A single provider object. It holds no fields, so every call behaves the same.
         */
        val instance = InsertTripDetailProvider()
    }
}
