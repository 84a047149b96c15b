/*
 * Converts maintenance log records between the domain model and the database entity, copying every
 * field by name in both directions, including the soft-delete pair deletedAt and isDeleted.
 */
package app.data.mapper

import app.domain.model.MaintenanceLogDomain
import co.miteno.data.sqldelight.entity.MaintenanceLogEntity

/**
 * A vehicle record's nextService goes through this function when it is written, so a field added
 * here also has to be added to toMaintenanceLog below.
 */
fun MaintenanceLogDomain.toMaintenanceLogEntity() : MaintenanceLogEntity {
    return MaintenanceLogEntity(
        id = id,
        vehicleId = vehicleId,
        timestamp = timestamp,
        type = type,
        odometerKms = odometerKms,
        dueKms = dueKms,
        dueTime = dueTime,
        createdAt = createdAt,
        updatedAt = updatedAt,
        deletedAt = deletedAt,
        isDeleted = isDeleted
    )
}

fun MaintenanceLogEntity.toMaintenanceLog() : MaintenanceLogDomain {
    return MaintenanceLogDomain(
        id = id,
        vehicleId = vehicleId,
        timestamp = timestamp,
        type = type,
        odometerKms = odometerKms,
        dueKms = dueKms,
        dueTime = dueTime,
        createdAt = createdAt,
        updatedAt = updatedAt,
        deletedAt = deletedAt,
        isDeleted = isDeleted
    )
}
