/*
 * Runs stored operations one at a time in a background loop that waits for network, reserves the
 * next ready operation, executes it and records the outcome. Each pass first checks network
 * availability. It then asks the repository for a ready operation, writes it back as EXECUTING
 * with one more attempt, and hands it to the executor. Success removes the operation by id. A
 * cancellation puts it back as READY. Any other failure puts it back as READY with a delay that
 * grows with the square of its attempt count. With no network or no work, the loop sleeps for the
 * timeout; nothing runs until start is called, and stop cancels the loop.
 */
package app.operationqueue

import co.miteno.domain.exceptions.NotFoundException
import co.miteno.domain.exceptions.NotLoggedInException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlin.math.pow
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import elriro.ObserveNetworkAvailability
import logging.Logger2

/**
 * The default scope uses a SupervisorJob, so a failed child does not cancel the scope. A null
 * logger silences all logging.
 */
class DefaultOperationQueue(
    private val operationsExecutor: OperationExecutor,
    private val operationsRepository: OperationsRepository,
    private val observeNetworkState: ObserveNetworkAvailability,
    private val queueScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    private val logger: Logger2? = Logger2.withTag("OperationQueue2")
) : OperationQueue {
    private companion object {
        /**
         * How long the loop sleeps when the network is down or no operation is ready.
         */
        val timeout = 10.seconds
    }

    @Throws(NotFoundException::class, NotLoggedInException::class)
    private suspend fun Operation.execute() {
        logger?.debug("Execute operation: ${metadata::class.simpleName}")
        operationsExecutor.execute(this@DefaultOperationQueue, this)
    }

    /**
     * Reserves the next ready operation, storing it as EXECUTING with attempts raised by one (0
     * becomes 1). The returned copy carries that metadata, which the retry backoff later reads.
     */
    private suspend fun getNextOperation(): Operation? {
        logger?.debug("Check for operations...")

        val operation = operationsRepository.nextReadyOperation() ?: return null

        val reserved = operation.withMetadata(
            operation.metadata.copy(
                state = ScheduledOperationMetadata.State.EXECUTING,
                attempts = operation.metadata.attempts + 1
            )
        )
        operationsRepository.insert(reserved)
        return reserved
    }

    /**
     * As an expression with no else branch, this when must name every subtype, so a new operation
     * subtype needs a branch here.
     */
    private fun Operation.withMetadata(metadata: ScheduledOperationMetadata): Operation =
        when (this) {
            is Operation.DeleteRefill -> copy(metadata = metadata)
            is Operation.PutRefill -> copy(metadata = metadata)
            is Operation.PutTripDetailsBatch -> copy(metadata = metadata)
            is Operation.PutDiagnosticTroubleCode -> this.copy(metadata=metadata)
            is Operation.PutUserProfile -> copy(metadata = metadata)
            is Operation.UploadAttachment -> copy(metadata = metadata)
            is Operation.RunRulesBasedTagger -> copy(metadata = metadata)
            is Operation.TagTrip -> copy(metadata = metadata)
        }

    /**
     * Stored as given; when idle, the loop may take up to the timeout before it polls again and
     * picks this up.
     */
    override suspend fun enqueue(scheduledOperation: Operation) {
        logger?.debug("Put new operation: ${scheduledOperation::class.simpleName}")
        operationsRepository.insert(scheduledOperation)
    }

    override suspend fun getPreparingTripDetailsBatch(): Operation.PutTripDetailsBatch? {
        logger?.debug("getPreparingTripDetailsBatch")
        return operationsRepository.getPreparingBatch()
    }

    /**
     * Removes by record id, unlike the success path, which removes by operation id.
     */
    override suspend fun cancelByItemId(recordId: String) {
        logger?.debug("Cancel scheduled operation by itemId: $recordId")
        operationsRepository.removeByRecordId(recordId)
    }

    /**
     * Holds the loop last launched by start; stop cancels only this job.
     */
    private var job: Job? = null
    override fun start() {
        logger?.debug("Starting operation queue...")
        job = queueScope.launch {
            while (isActive) {
                // check network state...
                val canExecuteOperation = observeNetworkState.observe().first()
                if (canExecuteOperation != true) {
                    logger?.info("No network available - skip queue!")
                    delay(timeout)
                    continue
                }

                // Execute operation...
                val nextOperation = getNextOperation()
                if (nextOperation == null) {
                    logger?.debug("No operations to execute...")
                    delay(timeout)
                    continue
                }

                // This also catches a CancellationException thrown during execution, which is why
                // the failure branch checks for it first.
                val result = runCatching {
                    nextOperation.execute()
                }


                // Handle the result
                result.onSuccess {
                    logger?.info("Operation succeed - remove from queue!")
                    operationsRepository.removeOperation(nextOperation.metadata.id)
                }.onFailure { ex ->
                    if (ex is CancellationException) { // CANCELLATION EXCEPTION ---------------------
                        logger?.info("Operation Queue stopped!")
                        withContext(NonCancellable) {
                            logger?.info("Clean up - set operation back to ready state!")
                            operationsRepository.insert(
                                nextOperation.withMetadata(
                                    nextOperation.metadata.copy(state = ScheduledOperationMetadata.State.READY)
                                )
                            )
                        }
                    } else { // OPERATION FAILURE -----------------------------------------------------
                        logger?.error("Operation failed", ex)

                        // NonCancellable keeps a stop during this write from losing the re-queue.
                        withContext(NonCancellable) {
                            logger?.info("Put back to the queue: ${nextOperation.metadata::class.simpleName}")
                            // Backoff is 3000 ms times attempts squared: the first failure waits
                            // 3000 ms, the second 12000 ms and the third 27000 ms.
                            val executeAfter =
                                3_000 * nextOperation.metadata.attempts.toDouble().pow(2.0)
                            operationsRepository.insert(
                                nextOperation.withMetadata(
                                    nextOperation.metadata.copy(
                                        state = ScheduledOperationMetadata.State.READY,
                                        executeAfter = Clock.System.now() + executeAfter.milliseconds
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A stop during execution reaches the cancellation branch, which resets the operation to
     * READY.
     */
    override fun stop() {
        logger?.debug("Stopping operation queue...")
        job?.cancel()
    }
}
