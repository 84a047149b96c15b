/*
 * Decides which tags a trip should get by checking each active rule's filters against it and
 * merging the tags from the actions of every rule that matches. validateTrip fetches the rules and
 * passes each one to checkRule. checkRule groups a rule's filters by class and asks checkFilter
 * about them one at a time. Location filters read the tag from the repository and compare the
 * distance between the two points with the tag's radius. Day and time filters use the system's
 * default time zone.
 */
package rules.tagging2

import app.geo.DistanceCalculator
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.locationtag.LocationTagRepository
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleAction.AddTags
import app.rules2.RuleFilter
import app.rules2.RuleFilter.DaysOfWeek
import app.rules2.RuleFilter.EndLocation
import app.rules2.RuleFilter.MinimumDistance
import app.rules2.RuleFilter.StartLocation
import app.rules2.RuleFilter.TimeRange
import app.rules2.RuleFilter.Vehicles
import app.domain.TripDomain
import logging.Logger2 as Logger

class RulesBasedTagger(
    private val getRules: GetRules,
    private val torraNixRepository: LocationTagRepository,
) {
    private val logger = Logger.create("RulesBasedTagger")

    private suspend fun checkRule(
        tripDomain: TripDomain,
        rule: Rule,
    ): List<RuleAction> {
        // Filters of the same type are alternatives; every type group needs at least one match.
        val groupedFilters = rule.filters.groupBy { it::class }.values
        // A rule with no filters makes no groups, so this loop is skipped and the rule's actions
        // are returned as they are.
        for (groupedFilter in groupedFilters) {
            var result = false
            for (filter in groupedFilter) {
                // The break stops at the first filter that passes, so later filters of the same
                // type are not checked.
                result = checkFilter(tripDomain, filter)
                if (result) {
                    break
                }
            }

            // Example: with Vehicles(A), Vehicles(B) and MinimumDistance(10), a 5 km trip in
            // vehicle B passes the Vehicles group but fails the distance group, so the rule gives
            // no actions.
            if (!result) {
                return emptyList()
            }
        }

        return rule.actions
    }

    internal suspend fun checkFilter(
        tripDomain: TripDomain,
        filter: RuleFilter,
    ): Boolean {
        // A trip with no endedAt fails every filter, even ones that don't use the end time, such
        // as Vehicles.
        val endedAt = tripDomain.endedAt ?: return false
        // Because the conversion uses the device's current zone, the same trip can match different
        // day and time filters on devices set to different zones.
        val startedAtLocalDateTime = tripDomain.startedAt.toLocalDateTime(TimeZone.currentSystemDefault())
        val endedAtLocalDateTime = endedAt.toLocalDateTime(TimeZone.currentSystemDefault())

        return when (filter) {
            is Vehicles -> {
                val result = filter.vehicleIds.contains(tripDomain.vehicleId)
                logger.debug("check Vehicles [$result]: [${tripDomain.vehicleId}]")
                result
            }
            is DaysOfWeek -> {
                // Only the start day is checked, so a trip that starts on Sunday at 23:50 and ends
                // on Monday matches Sunday only.
                val value = startedAtLocalDateTime.dayOfWeek
                val result = filter.days.contains(value)
                logger.debug("check DaysOfWeek [$result]: [$value]")
                result
            }
            is TimeRange -> {
                val from = filter.from
                val to = filter.to

                val fromFilter = from == null || startedAtLocalDateTime.time >= from
                val toFilter = to == null || endedAtLocalDateTime.time <= to
                val result = fromFilter && toFilter
                logger.debug("check Time [$result]: [${startedAtLocalDateTime.time} >= $from ($fromFilter) && ($toFilter) ${endedAtLocalDateTime.time} <= $to]")
                result
            }
            is EndLocation -> {
                // A missing tag, a missing trip point or a null distance makes the filter fail
                // instead of throwing.
                val filterLocationTag = torraNixRepository.findById(filter.locationTagId) ?: return false
                val endLocation = tripDomain.endLocation ?: return false
                val distance = DistanceCalculator.distanceInKm(
                    filterLocationTag.geoPoint.latitude,
                    filterLocationTag.geoPoint.longitude,
                    endLocation.latitude,
                    endLocation.longitude
                ) ?: return false

                // The check is inclusive, and the distanceInKm result is compared with radius
                // without any unit conversion.
                val result = distance <= filterLocationTag.radius
                logger.debug("check EndLocation [$result]: [$distance <= ${filterLocationTag.radius}]")
                result
            }
            is StartLocation -> {
                val filterLocationTag = torraNixRepository.findById(filter.locationTagId) ?: return false
                // This runs the same check as EndLocation but uses the trip's start point.
                val endLocation = tripDomain.startLocation ?: return false
                val distance = DistanceCalculator.distanceInKm(
                    filterLocationTag.geoPoint.latitude,
                    filterLocationTag.geoPoint.longitude,
                    endLocation.latitude,
                    endLocation.longitude
                ) ?: return false

                val result = distance <= filterLocationTag.radius
                logger.debug("check StartLocation [$result]: [$distance <= ${filterLocationTag.radius}]")
                result
            }
            is MinimumDistance -> {
                // This check is inclusive: a trip exactly at the minimum passes.
                val result = tripDomain.distance >= filter.minimumDistance
                logger.debug("check MinimumDistance [$result]: [${tripDomain.distance} >= ${filter.minimumDistance}]")
                result
            }
        }
    }

    suspend fun validateTrip(tripDomain: TripDomain): Set<String> {
        // Rules are fetched again on every call, and inactive rules are skipped.
        val rulesToCheck = getRules.getAll().filter { it.isActive }
        logger.debug("rules to check: [${rulesToCheck.joinToString { it.name }}]")
        // A rule that fails adds an empty list, so only matching rules add actions, in rule order.
        val actions = rulesToCheck.flatMap {
            checkRule(tripDomain, it)
        }
        logger.debug("actions to apply: [${actions.joinToString { it.toString() }}]")

        val tripTags = actions.flatMap {
            when (it) {
                is AddTags -> it.tags
            }
        }.toSet()

        return tripTags
    }
}
