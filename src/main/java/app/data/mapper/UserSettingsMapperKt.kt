/*
 * Converts user settings to and from their entity, converting only the date filter and passing
 * every other value through.
 */
package app.data.mapper

import co.miteno.data.sqldelight.entity.userSettings.UserSettingsListEntity
import co.miteno.data.sqldelight.entity.userSettings.toDateFilter
import co.miteno.data.sqldelight.entity.userSettings.toDateFilterEntity
import user.settings.UserSettings

fun UserSettings.toUserSettingsEntity(): UserSettingsListEntity {
    // Arguments are positional, so their order must match the entity constructor. Swapping two
    // arguments of the same type would still compile but would silently exchange their values.
    return UserSettingsListEntity(
        gpsEnabled,
        evviTorEnabled,
        askToConfirmEvviTor,
        lessAccurateLocationEnabled,
        selectedDateFilter.toDateFilterEntity(),
        showEnterOdometerPrompts,
        showReceiptDateNotTodayInfo,
        hideVeryShortTrips
    )
}

fun UserSettingsListEntity.toUserSettings(): UserSettings {
    // Uses the same positional order as toUserSettingsEntity, so this order must be kept in step
    // with the UserSettings constructor.
    return UserSettings(
        gpsEnabled,
        evviTorEnabled,
        askToConfirmEvviTor,
        lessAccurateLocationEnabled,
        selectedDateFilter.toDateFilter(),
        showEnterOdometerPrompts,
        showReceiptDateNotTodayInfo,
        hideVeryShortTrips
    )
}
