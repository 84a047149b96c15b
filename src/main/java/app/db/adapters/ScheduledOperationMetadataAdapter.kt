/*
 * Converts ScheduledOperationMetadataEntity to and from a JSON text column for SQLDelight, using
 * the default kotlinx Json configuration and the entity's serializer in both directions, so stored
 * text decodes back into an equal entity.
 */
package app.db.adapters

import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity

class ScheduledOperationMetadataAdapter : com.squareup.sqldelight.ColumnAdapter<ScheduledOperationMetadataEntity, String> {
    private val json = kotlinx.serialization.json.Json.Default

    /**
     * Malformed or incomplete JSON makes decodeFromString throw.
     */
    override fun decode(databaseValue: String): ScheduledOperationMetadataEntity {
        json.serializersModule
        return json.decodeFromString(
            ScheduledOperationMetadataEntity.serializer(),
            databaseValue
        )
    }

    override fun encode(value: ScheduledOperationMetadataEntity): String {
        json.serializersModule
        return json.encodeToString(
            ScheduledOperationMetadataEntity.serializer(),
            value
        )
    }
}
