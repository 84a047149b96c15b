/*
 * Maps each stored filter variant to its RuleFilter counterpart and back, one branch per variant,
 * passing field values across unchanged.
 */
@file:JvmName("TriggerEntityKt")

package co.miteno.data.sqldelight.entity.rulesBasedTagging

import app.rules2.RuleFilter

/**
 * The when has no else branch, so it must cover every FilterEntity variant; a new variant fails to
 * compile until it is mapped here.
 */
fun FilterEntity.toFilter(): RuleFilter {
    return when (this) {
        is FilterEntity.Vehicles -> {
            RuleFilter.Vehicles(vehicleIds)
        }

        is FilterEntity.DaysOfWeek -> RuleFilter.DaysOfWeek(
            days
        )

        is FilterEntity.Time -> RuleFilter.TimeRange(from, to)
        is FilterEntity.StartLocation -> RuleFilter.StartLocation(locationTagId)
        is FilterEntity.EndLocation -> RuleFilter.EndLocation(locationTagId)
        is FilterEntity.MinimumDistance -> RuleFilter.MinimumDistance(distance)
    }
}

fun RuleFilter.toFilterEntity(): FilterEntity {
    return when (this) {
        is RuleFilter.Vehicles -> FilterEntity.Vehicles(vehicleIds)
        is RuleFilter.DaysOfWeek -> FilterEntity.DaysOfWeek(days)
        is RuleFilter.TimeRange -> FilterEntity.Time(from, to)
        is RuleFilter.StartLocation -> FilterEntity.StartLocation(locationTagId)
        is RuleFilter.EndLocation -> FilterEntity.EndLocation(locationTagId)
        is RuleFilter.MinimumDistance -> FilterEntity.MinimumDistance(minimumDistance)
    }
}
