/*
 * Forces the current preparing trip-detail batch to READY and enqueues it again, whatever its
 * size; when there is no preparing batch it does nothing.
 */
package app.domain.tripdetails

import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata

class MarkTripDetailsBatchAsReady(
    private val operationQueue: OperationQueue,
) {
    suspend operator fun invoke() {
        val batch = operationQueue.getPreparingTripDetailsBatch() ?: return

        val readyBatch = batch.copy(
            metadata = batch.metadata.copy(
                state = ScheduledOperationMetadata.State.READY,
            ),
        )
        operationQueue.enqueue(readyBatch)
    }
}
