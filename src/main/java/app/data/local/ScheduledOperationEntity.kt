/*
 * A queued operation row holds its user, an optional record, type, state, priority, attempt count,
 * three instants and a metadata payload. Adapter holds one ColumnAdapter for each column whose
 * Kotlin type is an enum-like type, an Instant or a metadata object, and each one encodes that
 * value to a String and decodes it back. Priority and attempts stay Long and need no adapter, and
 * the same goes for the id fields.
 */
package app.data.local

import app.operationqueue.ScheduledOperationMetadata
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationType
import kotlinx.datetime.Instant
import com.squareup.sqldelight.ColumnAdapter

data class ScheduledOperationEntity (
	val id: String,
	val userId: String,
	val recordId: String?,
	val operationType: ScheduledOperationType,
	val state: ScheduledOperationMetadata.State,
	val priority: Long,
	val attempts: Long,
	val addedAt: Instant,
	val modifiedAt: Instant,
	val executeAfter: Instant,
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

	class Adapter(
		val operationTypeAdapter: ColumnAdapter<ScheduledOperationType, String>,
		val stateAdapter: ColumnAdapter<ScheduledOperationMetadata.State, String>,
		val addedAtAdapter: ColumnAdapter<Instant, String>,
		val modifiedAtAdapter: ColumnAdapter<Instant, String>,
		val executeAfterAdapter: ColumnAdapter<Instant, String>,
		val metadataAdapter: ColumnAdapter<ScheduledOperationMetadataEntity, String>
	)
}
