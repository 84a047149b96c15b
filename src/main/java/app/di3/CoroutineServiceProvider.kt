package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import app.operationqueue.DefaultOperationQueue
import app.operationqueue.OperationExecutor
import app.operationqueue.OperationQueue
import app.operationqueue.OperationsRepository
import elriro.ObserveNetworkAvailability

/**
 * Resolves the executor, repository and network observer, then passes them positionally as
 * OperationQueue's first three arguments.
 */
internal object CoroutineServiceProvider:
	Lambda<OperationQueue>(1), (NoArgBindingDI<*>) -> OperationQueue
{
	override fun invoke(
		singleton: NoArgBindingDI<*>
	): OperationQueue {
		// Lookups run in parameter order. A failed cast here stops the later lookups.
		val operationExecutor = singleton.directDI.Instance(
			d_2(r_2.f(CoroutineTypeToken().a()) as i_2<OperationExecutor>, OperationExecutor::class.java),
			null,
		) as OperationExecutor
		val operationsRepository = singleton.directDI.Instance(
			d_2(r_2.f(DispatcherTypeToken().a()) as i_2<OperationsRepository>, OperationsRepository::class.java),
			null,
		) as OperationsRepository
		val observeNetworkAvailability = singleton.directDI.Instance(
			d_2(r_2.f(ScopeTypeToken().a()) as i_2<ObserveNetworkAvailability>, ObserveNetworkAvailability::class.java),
			null,
		) as ObserveNetworkAvailability
		// The remaining constructor parameters keep their defaults.
		return DefaultOperationQueue(operationExecutor, operationsRepository, observeNetworkAvailability)
	}
}
