/*
 * Supplies MarkTripDetailsBatchAsReady with the OperationQueue bound in the container. Every
 * invocation of the shared companion instance builds a new use-case object.
 */
package app.di3

import app.domain.tripdetails.MarkTripDetailsBatchAsReady
import app.operationqueue.OperationQueue
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds MarkTripDetailsBatchAsReady from an instance resolved in the DI container.
internal class MarkTripDetailsBatchAsReadyProvider internal constructor() : Lambda<MarkTripDetailsBatchAsReady>(1), Function1<NoArgBindingDI<out Any>, MarkTripDetailsBatchAsReady> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): MarkTripDetailsBatchAsReady {
        // The single token's generic supertype is OperationQueue, which matches the raw class and
        // the cast. A null tag means only the untagged binding is used.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(MarkTripDetailsBatchAsReadyProviderToken().superType), OperationQueue::class.java), null) as OperationQueue
        return MarkTripDetailsBatchAsReady(first)
    }
    
    companion object {
        val instance = MarkTripDetailsBatchAsReadyProvider()
    }
}
