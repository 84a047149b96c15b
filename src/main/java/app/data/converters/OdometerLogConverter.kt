/*
 * Persists an OdometerLogEntity as JSON text; encode and decode use the same serializer and
 * default Json configuration, so a stored value reads back as the entity written.
 */
package app.data.converters

import co.miteno.data.sqldelight.entity.OdometerLogEntity
import kotlinx.serialization.json.Json

class OdometerLogConverter : com.squareup.sqldelight.ColumnAdapter<OdometerLogEntity, String> {
    private val json = Json

    override fun decode(databaseValue: String): OdometerLogEntity = json.run {
        decodeFromString(OdometerLogEntity.serializer(), databaseValue)
    }

    override fun encode(value: OdometerLogEntity): String {
        return json.encodeToString(OdometerLogEntity.serializer(), value)
    }
}
