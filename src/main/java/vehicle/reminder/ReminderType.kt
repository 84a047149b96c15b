/*
 * Enumerates the nine kinds a vehicle reminder can have.
 */
package vehicle.reminder

enum class ReminderType {
    SERVICE,
    INSURANCE,
    TYRE_PRESSURE,
    TYRE_ROTATION,
    TYRE_CONDITION,
    REGISTRATION,
    ROAD_WORTHINESS_CHECK,
    CTP_INSURANCE,
    OTHER
}
