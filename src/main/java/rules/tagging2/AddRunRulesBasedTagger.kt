/*
 * Enqueues a rules-based tagging operation for the signed-in user. The operation carries the given
 * params and is marked to run no earlier than three minutes after this call.
 */
package rules.tagging2

import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata
import app.user.usecase.GetCurrentUserUseCase
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class AddRunRulesBasedTagger(
    private val operationQueue: OperationQueue,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
    suspend fun run(params: String) {

        // With no signed-in user the call returns without enqueuing anything, rather than
        // throwing.
        val userId = (getCurrentUser() ?: return).id

        val now: Instant = Clock.System.now()

        val metadata = ScheduledOperationMetadata(
            executeAfter = now + timeout,
            userId = userId,
        )

        val operation = Operation.RunRulesBasedTagger(metadata, params)

        operationQueue.enqueue(operation)
    }

    companion object {
        private val timeout: Duration = 3.minutes
    }
}
