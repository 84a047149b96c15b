/*
 * Translates ScheduledOperationType values to and from fixed strings kept in a text column. Both
 * directions go through the companion constants, so each enum value and its stored string must
 * stay paired in both when blocks.
 */
package app.data.converters

import co.miteno.data.sqldelight.entity.ScheduledOperationType

class ScheduledOperationTypeConverter : com.squareup.sqldelight.ColumnAdapter<ScheduledOperationType, String> {
    override fun decode(databaseValue: String): ScheduledOperationType {
        // Any string not among the eight constants throws IllegalArgumentException, so a single
        // row holding an unrecognised value makes reading that row fail.
        return when (databaseValue) {
            FORMAT_OPERATION_DELETE_REFILL -> ScheduledOperationType.OPERATION_DELETE_REFILL
            FORMAT_OPERATION_PUT_REFILL -> ScheduledOperationType.OPERATION_PUT_REFILL
            FORMAT_OPERATION_PUT_TRIP_DETAILS_BATCH -> ScheduledOperationType.OPERATION_PUT_TRIP_DETAILS_BATCH
            FORMAT_OPERATION_TAG_TRIP -> ScheduledOperationType.OPERATION_TAG_TRIP
            FORMAT_OPERATION_RUN_RULE_BASED_TAGGER -> ScheduledOperationType.OPERATION_RUN_RULES_BASED_TAGGER
            FORMAT_OPERATION_PUT_USER_PROFILE -> ScheduledOperationType.OPERATION_PUT_USER_PROFILE
            FORMAT_OPERATION_UPLOAD_ATTACHMENT -> ScheduledOperationType.OPERATION_UPLOAD_ATTACHMENT
            FORMAT_OPERATION_PUT_DIAGNOSTIC_TROUBLE_CODE -> ScheduledOperationType.OPERATION_PUT_DIAGNOSTIC_TROUBLE_CODE
            else -> throw IllegalArgumentException("Scheduled Operation of $databaseValue does not exist!")
        }
    }

    override fun encode(value: ScheduledOperationType): String {
        // This when has no else branch, so it compiles only while every ScheduledOperationType
        // value is handled; a new value needs a branch here and a matching one in decode.
        return when (value) {
            ScheduledOperationType.OPERATION_DELETE_REFILL -> FORMAT_OPERATION_DELETE_REFILL
            ScheduledOperationType.OPERATION_PUT_REFILL -> FORMAT_OPERATION_PUT_REFILL
            ScheduledOperationType.OPERATION_PUT_TRIP_DETAILS_BATCH -> FORMAT_OPERATION_PUT_TRIP_DETAILS_BATCH
            ScheduledOperationType.OPERATION_TAG_TRIP -> FORMAT_OPERATION_TAG_TRIP
            ScheduledOperationType.OPERATION_RUN_RULES_BASED_TAGGER -> FORMAT_OPERATION_RUN_RULE_BASED_TAGGER
            ScheduledOperationType.OPERATION_PUT_USER_PROFILE -> FORMAT_OPERATION_PUT_USER_PROFILE
            ScheduledOperationType.OPERATION_UPLOAD_ATTACHMENT -> FORMAT_OPERATION_UPLOAD_ATTACHMENT
            ScheduledOperationType.OPERATION_PUT_DIAGNOSTIC_TROUBLE_CODE -> FORMAT_OPERATION_PUT_DIAGNOSTIC_TROUBLE_CODE
        }
    }

    /**
     * These strings are what is written to the database, so editing one leaves rows saved under
     * the old text undecodable. They do not all equal the enum names:
     * OPERATION_RUN_RULES_BASED_TAGGER maps through a constant named with RULE, and the user
     * profile and attachment values carry a "VALUE_" prefix.
     */
    companion object {
        const val FORMAT_OPERATION_PUT_REFILL = "PUT_REFILL"
        const val FORMAT_OPERATION_DELETE_REFILL = "DELETE_REFILL"
        const val FORMAT_OPERATION_PUT_USER_PROFILE = "VALUE_PUT_USER_PROFILE"
        const val FORMAT_OPERATION_UPLOAD_ATTACHMENT = "VALUE_UPLOAD_ATTACHMENT"
        const val FORMAT_OPERATION_TAG_TRIP = "TAG_TRIP"
        const val FORMAT_OPERATION_RUN_RULE_BASED_TAGGER = "RUN_RULES_BASED_TAGGER"
        const val FORMAT_OPERATION_PUT_TRIP_DETAILS_BATCH = "PUT_TRIP_DETAILS_BATCH"
        const val FORMAT_OPERATION_PUT_DIAGNOSTIC_TROUBLE_CODE = "PUT_DIAGNOSTIC_TROUBLE_CODE"
    }
}
