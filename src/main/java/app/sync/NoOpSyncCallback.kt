package app.sync

import app.operationqueue.Operation
import app.operationqueue.OperationQueue as SyncCallback

// No-op implementation
class NoOpSyncCallback : SyncCallback {
    /*
     * The queue bound under the "Realm" tag: the Realm data is sent by the Realm sync
     * (RealmRepository's pending operations and OperationThread), so this one queues nothing.
     */
    override suspend fun enqueue(scheduledOperation: Operation) = Unit

    override suspend fun getPreparingTripDetailsBatch(): Operation.PutTripDetailsBatch? = null

    override suspend fun cancelByItemId(recordId: String) = Unit

    override fun start() = Unit

    override fun stop() = Unit
}
