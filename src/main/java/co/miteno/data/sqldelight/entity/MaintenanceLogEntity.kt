/*
 * Serializable record of an entry for a vehicle id, holding its timestamp, reminder type, optional
 * odometer and due values, and lifecycle times.
 */
package co.miteno.data.sqldelight.entity

import vehicle.reminder.ReminderType as MaintenanceLogTypeDomain
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/**
 * Fields with defaults may be left out of serialized input, but id, vehicleId, timestamp, type and
 * isDeleted must be present.
 */
@Serializable
data class MaintenanceLogEntity(
    val id: String,
    val vehicleId: String,
    val timestamp: Instant,
    val type: MaintenanceLogTypeDomain,
    val odometerKms: Double? = null,
    val dueKms: Double? = null,
    val dueTime: Instant? = null,
    val createdAt: Instant? = null,
    val updatedAt: Instant? = null,
    val deletedAt: Instant? = null,
    val isDeleted: Boolean
)
