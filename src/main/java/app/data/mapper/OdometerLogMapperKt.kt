/*
 * Converts odometer readings between domain and entity form by copying id, reading, timestamp and
 * vehicle id. A vehicle record's odometerLog field goes through these two functions.
 */
package app.data.mapper

import app.domain.model.OdometerLogDomain
import co.miteno.data.sqldelight.entity.OdometerLogEntity

fun OdometerLogEntity.toOdometerLog(): OdometerLogDomain {
    return OdometerLogDomain(
        id = id,
        odometerReading = odometerReading,
        timestamp = timestamp,
        vehicleId = vehicleId,
    )
}

fun OdometerLogDomain.toOdometerLogEntity() : OdometerLogEntity {
    return OdometerLogEntity(
        id = id,
        odometerReading = odometerReading,
        timestamp = timestamp,
        vehicleId = vehicleId
    )
}
