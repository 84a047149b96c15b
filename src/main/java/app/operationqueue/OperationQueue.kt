/*
 * Contract for adding, cancelling and reading queued work, and for starting or stopping its
 * processing.
 */
package app.operationqueue

interface OperationQueue {
    suspend fun enqueue(scheduledOperation: Operation)
    suspend fun getPreparingTripDetailsBatch(): Operation.PutTripDetailsBatch?
    suspend fun cancelByItemId(recordId: String)
    fun start()
    fun stop()
}
