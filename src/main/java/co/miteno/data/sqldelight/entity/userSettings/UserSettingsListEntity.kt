/*
 * Holds the user's settings as a kotlinx.serialization record. Each default fills any property
 * missing from decoded data.
 */
package co.miteno.data.sqldelight.entity.userSettings

import kotlinx.serialization.Serializable

/**
 * The default ThisWeek filter becomes DateFilter.Today through toDateFilter.
 */
@Serializable
data class UserSettingsListEntity(
    val gpsEnabled: Boolean = true,
    val evviTorEnabled: Boolean = true,
    val askToConfirmEvviTor: Boolean = true,
    val lessAccurateLocationEnabled: Boolean = false,
    val selectedDateFilter: DateFilterEntity = DateFilterEntity.ThisWeek,
    val showEnterOdometerPrompts: Boolean = true,
    val showReceiptDateNotTodayInfo: Boolean = true,
    val hideVeryShortTrips: Boolean = false,
)
