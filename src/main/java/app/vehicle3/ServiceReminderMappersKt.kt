/*
 * Copies a MaintenanceLogDomain into a TripSummary Realm row and converts
 * vehicle.reminder.ReminderType into app.concurrent.ReminderType.
 */
package app.vehicle3

import app.domain.model.MaintenanceLogDomain
import vehicle.reminder.ReminderType
import java.util.Date

private fun kotlinx.datetime.Instant.epochMillis(): Long = toEpochMilliseconds()

/**
 * The fields do not match by name: id goes to name, vehicleId to label, type to unit, createdAt to
 * startTime, updatedAt to expiresAt, dueTime to minTime, deletedAt to endTime, dueKms to
 * maxReading and isDeleted to enabled. Any null timestamp stays null.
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
 * The when is exhaustive over the enum, so a new ReminderType value fails to compile until a
 * branch is added here.
 */
internal fun ReminderType.toReminderType() = when (this) {
    ReminderType.OTHER -> app.concurrent.ReminderType.other
    ReminderType.SERVICE -> app.concurrent.ReminderType.service
    ReminderType.INSURANCE -> app.concurrent.ReminderType.insurance
    ReminderType.REGISTRATION -> app.concurrent.ReminderType.registration
    ReminderType.CTP_INSURANCE -> app.concurrent.ReminderType.ctpInsurance
    ReminderType.TYRE_CONDITION -> app.concurrent.ReminderType.tyreCondition
    ReminderType.TYRE_PRESSURE -> app.concurrent.ReminderType.tyrePressure
    ReminderType.TYRE_ROTATION -> app.concurrent.ReminderType.tyreRotation
    ReminderType.ROAD_WORTHINESS_CHECK -> app.concurrent.ReminderType.roadWorthinessCheck
}
