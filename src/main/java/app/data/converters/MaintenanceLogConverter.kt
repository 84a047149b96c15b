/*
 * Persists a MaintenanceLogEntity in one text column as JSON using the default Json configuration;
 * decode throws when the stored text does not fit the entity's serializer.
 */
package app.data.converters

import co.miteno.data.sqldelight.entity.MaintenanceLogEntity
import kotlinx.serialization.json.Json

class MaintenanceLogConverter : com.squareup.sqldelight.ColumnAdapter<MaintenanceLogEntity, String> {
    private val json = Json

    override fun decode(databaseValue: String): MaintenanceLogEntity = json.run {
        decodeFromString(MaintenanceLogEntity.serializer(), databaseValue)
    }

    override fun encode(value: MaintenanceLogEntity): String {
        return json.encodeToString(MaintenanceLogEntity.serializer(), value)
    }
}
