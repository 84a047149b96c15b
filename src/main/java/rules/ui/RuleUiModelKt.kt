/*
 * Converts a domain Rule into the UI model that shows its name, active state, a filter summary and
 * an action summary. Filters are first put in a fixed order by type. Each one then goes through a
 * suspending conversion whose null results are dropped by mapNotNull. If nothing is left, a single
 * "no filters" entry takes their place. Actions are sorted and then mapped one to one.
 * toRuleUiModel is suspend, so callers must run it inside a coroutine.
 */
package rules.ui

import app.dateformat.isRecent
import app.locationtag.LocationTagRepository
import resources.Drawables as IconTokens
import app.resources.ResourcesProvider
import strings.StringResources
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.usecase.tags.ObserveTags
import app.vehicle.repository.VehicleRepository

/**
 * Map [Rule] to [RuleUiModel]
 *
 * @param resourcesProvider for string resources
 * @param vehiclesRepository fetches vehicles
 * @param torraNixRepository fetches location tags
 */
suspend fun Rule.toRuleUiModel(
    resourcesProvider: ResourcesProvider,
    torraNixRepository: LocationTagRepository,
    vehiclesRepository: VehicleRepository,
    observeTags: ObserveTags
) = RuleUiModel(
    id = id,
    name = name,
    isNew = createdAt.isRecent(),
    isActive = isActive,
    filtersSummary = filters
        .sortTagsByType()
        .mapNotNull { ruleFilter ->
            ruleFilter.toFilterSummaryUiModel(
                resourcesProvider = resourcesProvider,
                torraNixRepository = torraNixRepository,
                vehiclesRepository = vehiclesRepository
            )
        }
        .ifEmpty {
            // This runs when the rule has no filters or when every filter summary came back null,
            // so the filter summary always holds at least one entry.
            listOf(
                RuleFilterSummaryUiModel(
                    IconTokens.noFilters,
                    resourcesProvider.getString(StringResources.noFilters)
                )
            )
        },
    actionsSummary = actions.sortRuleActions().map { action -> action.toActionSummaryUiModel(observeTags) }
)

/**
 * Ranks filters as days of week, time range, start location, end location, minimum distance, then
 * vehicles. sortedWith is stable, so filters of the same type keep their input order: [Vehicles A,
 * DaysOfWeek, Vehicles B] becomes [DaysOfWeek, Vehicles A, Vehicles B].
 */
private fun List<RuleFilter>.sortTagsByType(): List<RuleFilter> {
    return sortedWith { first, second ->
        val aOrder = when (first) {
            is RuleFilter.DaysOfWeek -> 0
            is RuleFilter.TimeRange -> 1
            is RuleFilter.StartLocation -> 2
            is RuleFilter.EndLocation -> 3
            is RuleFilter.MinimumDistance -> 4
            is RuleFilter.Vehicles -> 5
        }
        // This table must match the one above. Neither when has an else branch, so a new
        // RuleFilter subtype needs a rank in both tables.
        val bOrder = when (second) {
            is RuleFilter.DaysOfWeek -> 0
            is RuleFilter.TimeRange -> 1
            is RuleFilter.StartLocation -> 2
            is RuleFilter.EndLocation -> 3
            is RuleFilter.MinimumDistance -> 4
            is RuleFilter.Vehicles -> 5
        }
        // Example: Vehicles (5) against TimeRange (1) gives a positive result, so TimeRange sorts
        // first.
        aOrder.compareTo(bOrder)
    }
}

/**
 * AddTags is the only ranked action, so every action gets 0 and the stable sort keeps the input
 * order. A new RuleAction subtype must be ranked in both when expressions.
 */
private fun List<RuleAction>.sortRuleActions(): List<RuleAction> {
    return sortedWith { first, second ->
        val aOrder = when (first) {
            is RuleAction.AddTags -> 0
        }
        val bOrder = when (second) {
            is RuleAction.AddTags -> 0
        }
        aOrder.compareTo(bOrder)
    }
}
