/*
 * Lists the operation kinds that can be queued, each pairing shared scheduling metadata with the
 * ids it acts on. Because Operation is sealed, a when over it can be exhaustive, so a new variant
 * must be handled there.
 */
package app.operationqueue

sealed class Operation {
    /**
     * Every variant overrides this, so scheduling code can read it without matching on the
     * variant.
     */
    abstract val metadata: ScheduledOperationMetadata

    data class RunRulesBasedTagger(
        override val metadata: ScheduledOperationMetadata,
        val tripId: String,
    ) : Operation()

    /**
     * As a Set, tagsIds drops duplicate tag ids.
     */
    data class TagTrip(
        override val metadata: ScheduledOperationMetadata,
        val tripId: String,
        val tagsIds: Set<String>,
    ) : Operation()

    data class UploadAttachment(
        override val metadata: ScheduledOperationMetadata,
        val recordId: String,
    ) : Operation()

    data class PutUserProfile(
        override val metadata: ScheduledOperationMetadata,
        val recordId: String,
    ) : Operation()

    data class PutRefill(
        override val metadata: ScheduledOperationMetadata,
        val recordId: String,
    ) : Operation()

    data class DeleteRefill(
        override val metadata: ScheduledOperationMetadata,
        val recordId: String,
    ) : Operation()


    data class PutDiagnosticTroubleCode(
        override val metadata: ScheduledOperationMetadata,
        val recordId: String,
    ) : Operation()


    data class PutTripDetailsBatch(
        override val metadata: ScheduledOperationMetadata,
        val tripDetailsIds: Set<String>,
    ) : Operation()
}
