/*
 * Turns a TimeConstraint into a display model. Each bound that is present is formatted in the 12-
 * or 24-hour style reported by the resources provider.
 */
package app.selectedtime

import app.resources.ResourcesProvider
import app.time.formatTime
import filter.state.TimeConstraint

fun TimeConstraint.toSelectedTimeRange(
    index: Int,
    resourcesProvider: ResourcesProvider,
): SelectedTimeUiModel {
    // A missing bound stays null instead of being formatted.
    val is24HourFormat = resourcesProvider.is24HourFormat
    return SelectedTimeUiModel(
        index = index,
        from = from?.formatTime(is24HourFormat),
        to = to?.formatTime(is24HourFormat),
    )
}
