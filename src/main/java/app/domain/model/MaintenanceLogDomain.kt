package app.domain.model

import java.util.UUID
import vehicle.reminder.ReminderType
import kotlinx.datetime.Instant as i_2

/**
 * Each instance gets a fresh random UUID id unless one is passed, and copy() keeps it.
 */
data class MaintenanceLogDomain(
    val id: String = UUID.randomUUID().toString(),
    val vehicleId: String,
    val timestamp: i_2 = kotlinx.datetime.Clock.System.now(),
    val type: ReminderType,
    val odometerKms: Double? = null,
    val dueKms: Double? = null,
    val dueTime: i_2? = null,
    val createdAt: i_2? = null,
    val updatedAt: i_2? = null,
    val deletedAt: i_2? = null,
    val isDeleted: Boolean = false
)
