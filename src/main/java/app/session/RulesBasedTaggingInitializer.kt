/*
 * Seeds two default tagging rules, "Weekday trips as Business" and "All Trips as Business", each
 * adding the "business" tag, for a user with no rules. initialize reads the first value of the
 * rules, current user, vehicles and tags flows, and returns early if a prerequisite is null, rules
 * already exist, the settings store's isExpanded flag is set, or no tag is named "business".
 * Vehicle flags decide which vehicles each rule targets and whether it starts active. After both
 * upserts the flag is toggled; tearDown does nothing.
 */
package app.session

import app.repository.ExpandableStateStore
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.user.User
import app.user.usecase.GetCurrentUserUseCase
import app.usecase.tags.ObserveTags
import kotlinx.coroutines.flow.first
import rules.tagging2.ObserveUserRules
import rules.tagging2.UpsertRule
import sync.ObserveVehicles
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock

class RulesBasedTaggingInitializer(
    private val observeUserRules: ObserveUserRules,
    private val upsertRule: UpsertRule,
    private val getCurrentUser: GetCurrentUserUseCase,
    private val observeVehicles: ObserveVehicles,
    private val observeTags: ObserveTags,
    private val userAppSettingsRepository: ExpandableStateStore
) : UserSessionInitializer {
    override suspend fun tearDown() = Unit
    override suspend fun initialize(userDomain: User) {
        // A null first emission aborts, while an empty list goes on to the checks below.
        val rules = observeUserRules.observeRules().first() ?: return
        val user = getCurrentUser() ?: return
        val userId = user.id
        // don't create rules if user has created them already manually
        if (rules.isNotEmpty()) return
        // don't create rules if they were created before; the stored isExpanded flag
        // is toggled once the default rules have been saved
        if (userAppSettingsRepository.isExpanded()) return

        // Missing vehicles count as none, which leaves both rules inactive and without a vehicle
        // filter.
        val vehicles = observeVehicles().first() ?: emptyList()
        val tags = observeTags().first() ?: return
        val businessTag = tags.find { it.name == "business" } ?: return

        val now = Clock.System.now()

        // Rule 1: "Weekday trips as Business" - active only if some vehicles save weekday trips as business
        val weekdayVehicleIds = vehicles
            .filter { it.newTripsAsBusiness && it.weekendTripAsPersonal }
            .map { it.vehicleId }
            .toSet()

        val weekdayRuleId = UUID.randomUUID().toString()
        // A vehicle filter is added only for a non-empty strict subset: with 3 vehicles and 2
        // matching, it holds those 2, but with all 3 or none matching the list stays empty.
        val weekdayRuleFilters = buildList {
            if (weekdayVehicleIds.isNotEmpty() && vehicles.isNotEmpty() && weekdayVehicleIds.size < vehicles.size) {
                add(RuleFilter.Vehicles(weekdayVehicleIds))
            }
        }
        val weekdayRule = Rule(
            id = weekdayRuleId,
            userId = userId,
            name = "Weekday trips as Business",
            createdAt = now,
            updatedAt = now,
            isActive = weekdayVehicleIds.isNotEmpty(),
            filters = weekdayRuleFilters,
            actions = listOf(RuleAction.AddTags(setOf(businessTag.id)))
        )

        // Rule 2: "All Trips as Business" - active only if some vehicles save all trips as business
        val allVehicleIds = vehicles
            .filter { it.newTripsAsBusiness && !it.weekendTripAsPersonal }
            .map { it.vehicleId }
            .toSet()

        val allTripsRuleId = UUID.randomUUID().toString()
        // createdAt is one second after the weekday rule's, so the two have a fixed order by
        // creation time, while updatedAt stays equal.
        val allTripsRule = Rule(
            id = allTripsRuleId,
            userId = userId,
            name = "All Trips as Business",
            createdAt = now.plus(1.toDuration(DurationUnit.SECONDS)), // 1 second later
            updatedAt = now,
            isActive = allVehicleIds.isNotEmpty(),
            filters = buildList {
                if (allVehicleIds.isNotEmpty() && vehicles.isNotEmpty() && allVehicleIds.size < vehicles.size) {
                    add(RuleFilter.Vehicles(allVehicleIds))
                }
            },
            actions = listOf(RuleAction.AddTags(setOf(businessTag.id)))
        )
        upsertRule(weekdayRule)
        upsertRule(allTripsRule)
        // The flag is toggled only after both upserts return, so the isExpanded check above skips
        // later runs.
        userAppSettingsRepository.toggleExpanded()
    }
}
