package usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import outcome.Outcome

/**
 * A use case that runs [execute] on its dispatcher and hands back the result as an [Outcome]:
 * Success with the value, or Error with the exception it threw.
 */
abstract class UseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(parameters: P): Outcome<R> =
        try {
            withContext(coroutineDispatcher) { Outcome.Success(execute(parameters)) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Outcome.Error(e)
        }

    protected abstract suspend fun execute(parameters: P): R
}
