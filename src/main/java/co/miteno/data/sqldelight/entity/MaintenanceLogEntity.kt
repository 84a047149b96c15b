package co.miteno.data.sqldelight.entity

import vehicle.reminder.ReminderType as MaintenanceLogTypeDomain
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as i_2

/**
 * Fields with null defaults may be absent when decoding; id, vehicleId, timestamp, type and
 * isDeleted must be present.
 */
@Serializable
data class MaintenanceLogEntity(
    val id: String,
    val vehicleId: String,
    val timestamp: i_2,
    val type: MaintenanceLogTypeDomain,
    val odometerKms: Double? = null,
    val dueKms: Double? = null,
    val dueTime: i_2? = null,
    val createdAt: i_2? = null,
    val updatedAt: i_2? = null,
    val deletedAt: i_2? = null,
    val isDeleted: Boolean
)
