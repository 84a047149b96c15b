/*
 * Storage for queued operations; the default queue also calls insert to rewrite an existing
 * operation's state and attempts.
 */
package app.operationqueue

interface OperationsRepository {
    suspend fun insert(scheduledOperation: Operation)
    suspend fun removeOperation(operationId: String)
    suspend fun getPreparingBatch(): Operation.PutTripDetailsBatch?
    suspend fun nextReadyOperation(): Operation?
    suspend fun removeByRecordId(recordId: String)
}
