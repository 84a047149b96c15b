/*
 * Translates queued operations to and from the rows that persist them. Each Operation subtype
 * carries a shared ScheduledOperationMetadata plus its own fields. Writing flattens that metadata
 * into entity columns, derives a type tag and a single record id, and stores the subtype fields in
 * a matching metadata entity. Reading rebuilds the shared metadata and picks the subtype only from
 * the class of the metadata entity. All four when expressions are exhaustive with no else branch,
 * so adding an operation subtype needs a new case in each of them.
 */
package app.data.mapper

import app.data.local.ScheduledOperationEntity
import app.operationqueue.Operation
import app.operationqueue.Operation.DeleteRefill
import app.operationqueue.Operation.PutDiagnosticTroubleCode
import app.operationqueue.Operation.PutRefill
import app.operationqueue.Operation.PutTripDetailsBatch
import app.operationqueue.Operation.PutUserProfile
import app.operationqueue.Operation.RunRulesBasedTagger
import app.operationqueue.Operation.TagTrip
import app.operationqueue.Operation.UploadAttachment
import app.operationqueue.ScheduledOperationMetadata
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity.DeleteRefillEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity.PutDiagnosticTroubleCodeEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity.PutRefillEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity.PutTripDetailsBatchEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity.PutUserProfileEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity.RunRulesBasedTaggerEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity.TagTripEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity.UploadAttachmentEntity
import co.miteno.data.sqldelight.entity.ScheduledOperationType
import co.miteno.data.sqldelight.entity.ScheduledOperationType.OPERATION_DELETE_REFILL
import co.miteno.data.sqldelight.entity.ScheduledOperationType.OPERATION_PUT_DIAGNOSTIC_TROUBLE_CODE
import co.miteno.data.sqldelight.entity.ScheduledOperationType.OPERATION_PUT_REFILL
import co.miteno.data.sqldelight.entity.ScheduledOperationType.OPERATION_PUT_TRIP_DETAILS_BATCH
import co.miteno.data.sqldelight.entity.ScheduledOperationType.OPERATION_PUT_USER_PROFILE
import co.miteno.data.sqldelight.entity.ScheduledOperationType.OPERATION_RUN_RULES_BASED_TAGGER
import co.miteno.data.sqldelight.entity.ScheduledOperationType.OPERATION_TAG_TRIP
import co.miteno.data.sqldelight.entity.ScheduledOperationType.OPERATION_UPLOAD_ATTACHMENT

/**
 * recordId and operationType are derived columns that come from the helper functions below. For
 * example, a TagTrip for trip "t1" stores recordId "t1" and OPERATION_TAG_TRIP, while its tripId
 * and tagsIds are also written into TagTripEntity.
 */
fun Operation.toScheduledOperationEntity(): ScheduledOperationEntity {
    return ScheduledOperationEntity(
        id = metadata.id,
        userId = metadata.userId,
        recordId = getOperationRecordId(),
        operationType = getOperationType(),
        state = metadata.state,
        priority = metadata.priority,
        attempts = metadata.attempts,
        addedAt = metadata.addedAt,
        modifiedAt = metadata.modifiedAt,
        executeAfter = metadata.executeAfter,
        metadata = when (this) {
            is PutRefill -> PutRefillEntity(recordId = recordId)
            is DeleteRefill -> DeleteRefillEntity(recordId = recordId)
            is PutTripDetailsBatch -> PutTripDetailsBatchEntity(tripDetailsIds = tripDetailsIds)
            is PutUserProfile -> PutUserProfileEntity(recordId = recordId)
            is PutDiagnosticTroubleCode -> PutDiagnosticTroubleCodeEntity(recordId = recordId)
            is UploadAttachment -> UploadAttachmentEntity(recordId = recordId)
            is RunRulesBasedTagger -> RunRulesBasedTaggerEntity(tripId = tripId)
            is TagTrip -> TagTripEntity(tripId = tripId, tagsIds = tagsIds)
        }
    )
}

/**
 * On the read path, the id, user and scheduling fields are copied back into a fresh metadata
 * object. The recordId and operationType columns are not consulted here.
 */
fun ScheduledOperationEntity.toScheduledOperation(): Operation {
    val metadata = ScheduledOperationMetadata(
        id = id,
        userId = userId,
        state = state,
        priority = priority,
        attempts = attempts,
        addedAt = addedAt,
        modifiedAt = modifiedAt,
        executeAfter = executeAfter,
    )
    // The subtype is chosen from the class of the stored metadata entity. A row whose
    // operationType disagrees with its metadata therefore still decodes as the metadata's type.
    return when (val metadataEntity = this.metadata) {
        is PutRefillEntity -> PutRefill(metadata = metadata, recordId = metadataEntity.recordId)
        is DeleteRefillEntity -> DeleteRefill(metadata = metadata, recordId = metadataEntity.recordId)
        is PutTripDetailsBatchEntity -> PutTripDetailsBatch(metadata = metadata, tripDetailsIds = metadataEntity.tripDetailsIds)
        is PutUserProfileEntity -> PutUserProfile(metadata = metadata, recordId = metadataEntity.recordId)
        is PutDiagnosticTroubleCodeEntity -> PutDiagnosticTroubleCode(metadata = metadata, recordId = metadataEntity.recordId)
        is UploadAttachmentEntity -> UploadAttachment(metadata = metadata, recordId = metadataEntity.recordId)
        is RunRulesBasedTaggerEntity -> RunRulesBasedTagger(metadata = metadata, tripId = metadataEntity.tripId)
        is TagTripEntity -> TagTrip(metadata = metadata, tripId = metadataEntity.tripId, tagsIds = metadataEntity.tagsIds)
    }
}

/**
 * Each subtype is paired with exactly one enum constant, and the result is stored as the
 * operationType column.
 */
fun Operation.getOperationType(): ScheduledOperationType {
    return when (this) {
        is PutRefill -> OPERATION_PUT_REFILL
        is DeleteRefill -> OPERATION_DELETE_REFILL
        is PutTripDetailsBatch -> OPERATION_PUT_TRIP_DETAILS_BATCH
        is PutUserProfile -> OPERATION_PUT_USER_PROFILE
        is PutDiagnosticTroubleCode -> OPERATION_PUT_DIAGNOSTIC_TROUBLE_CODE
        is UploadAttachment -> OPERATION_UPLOAD_ATTACHMENT
        is RunRulesBasedTagger -> OPERATION_RUN_RULES_BASED_TAGGER
        is TagTrip -> OPERATION_TAG_TRIP
    }
}

/**
 * Gives one id for the record column. It returns the record id for most subtypes and the trip id
 * for both tagging operations. It returns null for PutTripDetailsBatch, whose ids are a list kept
 * only in its metadata entity.
 */
fun Operation.getOperationRecordId(): String? {
    return when (this) {
        is PutRefill -> recordId
        is DeleteRefill -> recordId
        is PutTripDetailsBatch -> null
        is PutUserProfile -> recordId
        is PutDiagnosticTroubleCode -> recordId
        is UploadAttachment -> recordId
        is RunRulesBasedTagger -> tripId
        is TagTrip -> tripId
    }
}
