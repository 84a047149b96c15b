/*
 * Builds the summary row for a rule filter. It first picks an icon per filter type, then builds
 * the text from the filter's data, looking up location tags and vehicles in repositories and
 * resolving strings through the resources provider. A null result means the text could not be
 * built, and no row is made for that filter. Neither when expression has an else branch, so the
 * compiler requires each one to cover every filter type.
 */
package rules.ui

import app.locationtag.LocationTagRepository
import app.resources.ResourcesProvider
import app.rules2.RuleFilter
import app.vehicle.repository.VehicleRepository
import resources.Drawables as DrawableResources
import strings.StringResources
import timeRange.formatRange

suspend fun RuleFilter.toFilterSummaryUiModel(
    torraNixRepository: LocationTagRepository,
    vehiclesRepository: VehicleRepository,
    resourcesProvider: ResourcesProvider
): RuleFilterSummaryUiModel? {
    val iconRes = run {
        when (this) {
            is RuleFilter.DaysOfWeek -> DrawableResources.daysOfWeekFilter
            is RuleFilter.EndLocation -> DrawableResources.endLocationFilter
            is RuleFilter.MinimumDistance -> DrawableResources.daysOfWeekFilter
            is RuleFilter.StartLocation -> DrawableResources.startLocationFilter
            is RuleFilter.TimeRange -> DrawableResources.timeRangeFilter
            is RuleFilter.Vehicles -> DrawableResources.vehiclesFilter
        }
    }
    // Only the EndLocation and StartLocation branches can return null; every other branch returns
    // a model.
    return when (this) {
        is RuleFilter.DaysOfWeek -> {
            // Each day is rendered in its short form for the default locale and joined with ", ",
            // e.g. Mon, Wed, Fri in an English locale.
            val text = days.joinToString(transform = ShortDayNameFormatter)
            RuleFilterSummaryUiModel(iconRes, text)
        }

        is RuleFilter.EndLocation -> {
            val locationTag = torraNixRepository.findById(locationTagId)
            // A missing tag, or a tag without a name, returns null here, and so does a null string
            // from the provider.
            val name = locationTag?.name ?: return null
            val text = resourcesProvider.getString(StringResources.endLocationFilter, name) ?: return null
            RuleFilterSummaryUiModel(iconRes, text)
        }

        is RuleFilter.MinimumDistance -> RuleFilterSummaryUiModel(iconRes, "minimum: $minimumDistance")
        is RuleFilter.StartLocation -> {
            // Reaches the same null outcome as EndLocation, using let and an if in place of early
            // returns.
            val locationTag = torraNixRepository.findById(locationTagId)
            val name = locationTag?.name
            val text = name?.let {
                resourcesProvider.getString(StringResources.startLocationFilter, it)
            }
            if (text != null) {
                RuleFilterSummaryUiModel(iconRes, text)
            } else {
                null
            }
        }

        is RuleFilter.TimeRange -> {
            // The whole from/to formatting is delegated to the formatRange extension on the
            // resources provider.
            val text = resourcesProvider.formatRange(from, to)
            RuleFilterSummaryUiModel(iconRes, text)
        }

        is RuleFilter.Vehicles -> {
            // Vehicles the repository can't find, or that have no display name, are skipped. If
            // none resolve, the text is empty, but a row is still returned.
            val vehicleNames = vehicleIds
                .mapNotNull { vehiclesRepository.getVehicle(it)?.displayName }
            val text = vehicleNames.joinToString()
            RuleFilterSummaryUiModel(iconRes, text)
        }
    }
}
