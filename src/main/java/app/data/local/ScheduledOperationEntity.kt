package app.data.local

import app.operationqueue.ScheduledOperationMetadata
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationType
import kotlinx.datetime.Instant as i_2
import com.squareup.sqldelight.ColumnAdapter as a_2

/**
 * recordId is the only nullable field; deleteByRecordId removes rows through it.
 */
data class ScheduledOperationEntity (
	val id: String,
	val userId: String,
	val recordId: String?,
	val operationType: ScheduledOperationType,
	val state: ScheduledOperationMetadata.State,
	val priority: Long,
	val attempts: Long,
	val addedAt: i_2,
	val modifiedAt: i_2,
	val executeAfter: i_2,
	val metadata: ScheduledOperationMetadataEntity
) {
	override fun toString(): String = """
  |ScheduledOperationEntity [
  |  id: $id
  |  userId: $userId
  |  recordId: $recordId
  |  operationType: $operationType
  |  state: $state
  |  priority: $priority
  |  attempts: $attempts
  |  addedAt: $addedAt
  |  modifiedAt: $modifiedAt
  |  executeAfter: $executeAfter
  |  metadata: $metadata
  |]
  """.trimMargin()

	/**
	 * Entries exist only for the type, state, timestamp and metadata fields; priority and attempts
	 * are Long and need none.
	 */
	class Adapter(
		val operationTypeAdapter: a_2<ScheduledOperationType, String>,
		val stateAdapter: a_2<ScheduledOperationMetadata.State, String>,
		val addedAtAdapter: a_2<i_2, String>,
		val modifiedAtAdapter: a_2<i_2, String>,
		val executeAfterAdapter: a_2<i_2, String>,
		val metadataAdapter: a_2<ScheduledOperationMetadataEntity, String>
	)
}
