package app.data.local

import co.miteno.data.sqldelight.entity.ScheduledOperationType
import app.operationqueue.ScheduledOperationMetadata
import kotlinx.datetime.Instant as i_2
import com.squareup.sqldelight.Query as c_2
import com.squareup.sqldelight.Transacter as e_2

/**
 * Rows are deleted per record or per whole user, never by a single operation id.
 */
interface ScheduledOperationQueries : e_2 {
	fun insert(entity: ScheduledOperationEntity)

	fun selectByOperationTypeAndState(
		operationType: ScheduledOperationType,
		state: ScheduledOperationMetadata.State
	): c_2<ScheduledOperationEntity>

	fun selectByStateAndExecuteAfter(
		state: ScheduledOperationMetadata.State,
		executeAfter: i_2
	): c_2<ScheduledOperationEntity>

	fun deleteByRecordId(recordId: String?)

	/**
	 * Removes every scheduled operation of that user.
	 */
	fun deleteByUserId(userId: String)
}
