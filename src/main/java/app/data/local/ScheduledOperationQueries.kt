/*
 * Inserts and deletes queued operation rows. Both selects filter on state plus either the
 * operation type or an executeAfter instant, and each returns a Query to execute or observe.
 */
package app.data.local

import co.miteno.data.sqldelight.entity.ScheduledOperationType
import app.operationqueue.ScheduledOperationMetadata
import kotlinx.datetime.Instant
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ScheduledOperationQueries : Transacter {
	fun insert(entity: ScheduledOperationEntity)

	fun selectByOperationTypeAndState(
		operationType: ScheduledOperationType,
		state: ScheduledOperationMetadata.State
	): Query<ScheduledOperationEntity>

	fun selectByStateAndExecuteAfter(
		state: ScheduledOperationMetadata.State,
		executeAfter: Instant
	): Query<ScheduledOperationEntity>

	/**
	 * The parameter is nullable to match the recordId column.
	 */
	fun deleteByRecordId(recordId: String?)

	fun deleteByUserId(userId: String)
}
