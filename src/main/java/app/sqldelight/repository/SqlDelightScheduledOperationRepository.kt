/*
 * Persists operation-queue entries as scheduled-operation rows and turns them back into Operation
 * values through toScheduledOperationEntity and toScheduledOperation. Callers insert operations,
 * fetch the batch still in the PREPARING state, pull the next READY operation that is due, and
 * remove entries by operation id or by record id.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.data.mapper.toScheduledOperation
import app.data.mapper.toScheduledOperationEntity
import app.operationqueue.Operation
import app.operationqueue.OperationsRepository
import app.operationqueue.ScheduledOperationMetadata
import co.miteno.data.sqldelight.entity.ScheduledOperationType
import kotlinx.datetime.Clock

class SqlDelightScheduledOperationRepository(
    database: AppDatabase,
) : OperationsRepository {

    private val operationQueries = database.scheduledOperationQueries

    override suspend fun insert(scheduledOperation: Operation) {
        operationQueries.insert(
            scheduledOperation.toScheduledOperationEntity()
        )
    }

    override suspend fun removeOperation(operationId: String) {
        operationQueries.deleteByUserId(operationId)
    }

    override suspend fun getPreparingBatch(): Operation.PutTripDetailsBatch? {
        // executeAsOneOrNull throws if more than one PREPARING batch row matches, so at most one
        // such row is expected at a time.
        val query = operationQueries.selectByOperationTypeAndState(
            operationType = ScheduledOperationType.OPERATION_PUT_TRIP_DETAILS_BATCH,
            state = ScheduledOperationMetadata.State.PREPARING
        ).executeAsOneOrNull()
        // The nullable cast keeps a missing row as null. A matching row that maps to any Operation
        // subtype other than PutTripDetailsBatch throws ClassCastException.
        return query?.toScheduledOperation() as Operation.PutTripDetailsBatch?
    }

    override suspend fun nextReadyOperation(): Operation? {
        // Clock.System.now() is read on every call, so which READY rows count as due is decided by
        // the query against the time of this call.
        return operationQueries.selectByStateAndExecuteAfter(
            state = ScheduledOperationMetadata.State.READY,
            executeAfter = Clock.System.now()
        ).executeAsOneOrNull()?.toScheduledOperation()
    }

    override suspend fun removeByRecordId(recordId: String) {
        operationQueries.deleteByRecordId(recordId)
    }
}
