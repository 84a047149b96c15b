/*
 * Builds a DefaultOperationQueue for a Kodein binding by resolving OperationExecutor,
 * OperationsRepository and ObserveNetworkAvailability through untagged direct lookups. Each lookup
 * reads a generic type from a TypeToken subclass's superType, turns it into a Kodein type token,
 * pairs it with the raw class, and casts the result.
 */
package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.operationqueue.DefaultOperationQueue
import app.operationqueue.OperationExecutor
import app.operationqueue.OperationQueue
import app.operationqueue.OperationsRepository
import elriro.ObserveNetworkAvailability

internal object CoroutineServiceProvider:
	Lambda<OperationQueue>(1), (NoArgBindingDI<*>) -> OperationQueue
{
	override fun invoke(
		singleton: NoArgBindingDI<*>
	): OperationQueue {
		// CoroutineTypeToken's type argument is OperationExecutor; the null tag selects the
		// untagged binding, and a missing binding makes the direct lookup throw.
		val operationExecutor = singleton.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(CoroutineTypeToken().superType) as JVMTypeToken<OperationExecutor>, OperationExecutor::class.java),
			null,
		) as OperationExecutor
		val operationsRepository = singleton.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(DispatcherTypeToken().superType) as JVMTypeToken<OperationsRepository>, OperationsRepository::class.java),
			null,
		) as OperationsRepository
		// ScopeTypeToken carries ObserveNetworkAvailability despite its name.
		val observeNetworkAvailability = singleton.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(ScopeTypeToken().superType) as JVMTypeToken<ObserveNetworkAvailability>, ObserveNetworkAvailability::class.java),
			null,
		) as ObserveNetworkAvailability
		// The remaining constructor parameters keep their defaults.
		return DefaultOperationQueue(operationExecutor, operationsRepository, observeNetworkAvailability)
	}
}
