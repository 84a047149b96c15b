/*
 * Defines the metadata payloads attached to scheduled operations as one sealed, serializable
 * hierarchy. Each subclass holds only the ids its operation needs: a trip, a single record, or
 * sets of tags or trip details.
 */
package co.miteno.data.sqldelight.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ScheduledOperationMetadataEntity {

    // Tag trip
    @Serializable
    @SerialName("TAG_TRIP")
    data class TagTripEntity(val tripId: String, val tagsIds: Set<String>) : ScheduledOperationMetadataEntity()

    // Attachment upload

    @Serializable
    @SerialName("VALUE_UPLOAD_ATTACHMENT")
    data class UploadAttachmentEntity(val recordId: String) : ScheduledOperationMetadataEntity()

    // User Profile

    @Serializable
    @SerialName("VALUE_PUT_USER_PROFILE")
    data class PutUserProfileEntity(val recordId: String) : ScheduledOperationMetadataEntity()

    // Rules based tagger

    @Serializable
    @SerialName("RUN_RULES_BASED_TAGGER")
    data class RunRulesBasedTaggerEntity(val tripId: String) : ScheduledOperationMetadataEntity()

    // Diagnostic Trouble Code

    @Serializable
    @SerialName("PUT_DIAGNOSTIC_TROUBLE_CODE")
    data class PutDiagnosticTroubleCodeEntity(val recordId: String) : ScheduledOperationMetadataEntity()

    // Batch operation for trip details

    @Serializable
    @SerialName("PUT_TRIP_DETAILS_BATCH")
    data class PutTripDetailsBatchEntity(val tripDetailsIds: Set<String>) : ScheduledOperationMetadataEntity()

    /**
     * The refill variants carry identical fields, so only their serial names tell them apart.
     */
    @Serializable
    @SerialName("PUT_REFILL")
    data class PutRefillEntity(val recordId: String) : ScheduledOperationMetadataEntity()

    /**
     * Serial names must stay unique across the hierarchy, since duplicates are rejected.
     */
    @Serializable
    @SerialName("DELETE_REFILL")
    data class DeleteRefillEntity(val recordId: String) : ScheduledOperationMetadataEntity()
}
