/*
 * Names the eight kinds of scheduled operation, from refill writes and deletes to profile,
 * attachment and trip tagging work.
 */
package co.miteno.data.sqldelight.entity

enum class ScheduledOperationType {
    OPERATION_DELETE_REFILL,
    OPERATION_PUT_REFILL,
    OPERATION_PUT_TRIP_DETAILS_BATCH,
    OPERATION_PUT_DIAGNOSTIC_TROUBLE_CODE,
    OPERATION_PUT_USER_PROFILE,
    OPERATION_UPLOAD_ATTACHMENT,
    OPERATION_RUN_RULES_BASED_TAGGER,
    OPERATION_TAG_TRIP
}
