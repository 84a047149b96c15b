package user.settings

import selectedFilter.DateFilter

/**
 * Represents user settings.
 *
 * @property gpsEnabled Indicates whether GPS is enabled for the user.
 * @property evviTorEnabled Indicates whether split trip is enabled for the user.
 * @property askToConfirmEvviTor Indicates whether the user should be asked to confirm a split trip.
 * @property lessAccurateLocationEnabled Indicates whether less accurate location is enabled for the user.
 * @property selectedDateFilter The selected date filter for the user.
 * @property showEnterOdometerPrompts Indicates whether to show prompts for entering odometer readings.
 * @property showReceiptDateNotTodayInfo Indicates whether to show information about receipt dates that are not today.
 * @property hideVeryShortTrips Indicates whether to hide very short trips.
 */
data class UserSettings(
    val gpsEnabled: Boolean,
    val evviTorEnabled: Boolean,
    val askToConfirmEvviTor: Boolean,
    val lessAccurateLocationEnabled: Boolean,
    val selectedDateFilter: DateFilter,
    val showEnterOdometerPrompts: Boolean,
    val showReceiptDateNotTodayInfo: Boolean,
    val hideVeryShortTrips: Boolean,
)
