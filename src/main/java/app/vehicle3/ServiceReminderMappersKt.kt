package app.vehicle3

import app.domain.model.MaintenanceLogDomain
import vehicle.reminder.ReminderType
import java.util.Date

private fun kotlinx.datetime.Instant.epochMillis(): Long = toEpochMilliseconds()

/**
 * Builds a fresh TripSummary on each call. Optional timestamps and dueKms stay null when absent.
 */
internal fun MaintenanceLogDomain.toRealmReminder(): TripSummary {
    val reminder = TripSummary()
    reminder.name = id
    reminder.recordedAt = Date(timestamp.epochMillis())
    reminder.reading = odometerKms
    reminder.label = vehicleId
    reminder.unit = this.type.toReminderType()
    reminder.startTime = this.createdAt?.run { Date(this.epochMillis()) }
    reminder.expiresAt = this.updatedAt?.run { Date(this.epochMillis()) }
    reminder.minTime = this.dueTime?.run { Date(this.epochMillis()) }
    reminder.endTime = this.deletedAt?.run { Date(this.epochMillis()) }
    reminder.maxReading = this.dueKms
    reminder.enabled = this.isDeleted
    return reminder
}

/**
 * This when has no else branch, so adding a ReminderType constant stops compilation until it is
 * mapped here.
 */
internal fun ReminderType.toReminderType() = when (this) {
    ReminderType.OTHER -> vehicle3.entity.ReminderType.other
    ReminderType.SERVICE -> vehicle3.entity.ReminderType.service
    ReminderType.INSURANCE -> vehicle3.entity.ReminderType.insurance
    ReminderType.REGISTRATION -> vehicle3.entity.ReminderType.registration
    ReminderType.CTP_INSURANCE -> vehicle3.entity.ReminderType.ctpInsurance
    ReminderType.TYRE_CONDITION -> vehicle3.entity.ReminderType.tyreCondition
    ReminderType.TYRE_PRESSURE -> vehicle3.entity.ReminderType.tyrePressure
    ReminderType.TYRE_ROTATION -> vehicle3.entity.ReminderType.tyreRotation
    ReminderType.ROAD_WORTHINESS_CHECK -> vehicle3.entity.ReminderType.roadWorthinessCheck
}
