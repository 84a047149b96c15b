package app.db.adapters

import co.miteno.data.sqldelight.entity.ScheduledOperationMetadataEntity

class ScheduledOperationMetadataAdapter : com.squareup.sqldelight.ColumnAdapter<ScheduledOperationMetadataEntity, String> {
    private val json = kotlinx.serialization.json.Json.Default

    /**
     * Decode and encode use the same serializer, so changing the entity's fields changes which
     * stored rows can be read.
     */
    override fun decode(databaseValue: String): ScheduledOperationMetadataEntity {
        json.a()
        return json.c(
            ScheduledOperationMetadataEntity.serializer(),
            databaseValue
        )
    }

    override fun encode(value: ScheduledOperationMetadataEntity): String {
        json.a()
        return json.b(
            ScheduledOperationMetadataEntity.serializer(),
            value
        )
    }
}
