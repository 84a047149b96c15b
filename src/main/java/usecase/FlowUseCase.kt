package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import outcome.Outcome

/**
 * A use case whose result is a stream: [execute] runs on the dispatcher and a failure of the
 * stream arrives as a last Error outcome.
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    operator fun invoke(parameters: P): Flow<Outcome<R>> =
        execute(parameters)
            .catch { e -> emit(Outcome.Error(e as? Exception ?: Exception(e))) }
            .flowOn(coroutineDispatcher)

    protected abstract fun execute(parameters: P): Flow<Outcome<R>>
}
