/*
 * Holds one maintenance record for a vehicle, with deletion kept as two separate fields, isDeleted
 * and deletedAt.
 */
package app.domain.model

import java.util.UUID
import vehicle.reminder.ReminderType
import kotlinx.datetime.Instant

/**
 * An omitted id or timestamp gets a new random UUID or the current time for each instance.
 */
data class MaintenanceLogDomain(
    val id: String = UUID.randomUUID().toString(),
    val vehicleId: String,
    val timestamp: Instant = kotlinx.datetime.Clock.System.now(),
    val type: ReminderType,
    val odometerKms: Double? = null,
    val dueKms: Double? = null,
    val dueTime: Instant? = null,
    val createdAt: Instant? = null,
    val updatedAt: Instant? = null,
    val deletedAt: Instant? = null,
    val isDeleted: Boolean = false
)
