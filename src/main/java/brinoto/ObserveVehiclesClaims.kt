/*
 * Builds one card per business-tracked vehicle summarising its business-distance claim, and
 * rebuilds the list whenever vehicles, expense settings, usage, features or measure units change.
 * Vehicles pass through ObserveVehiclesClaimsFlow first. They are then combined with the other
 * four streams, and for each vehicle the matching usage, claim method and subscription are looked
 * up by vehicle id. Claim method items are read once per emission with first(), so a change to
 * them alone does not trigger a rebuild.
 */
package brinoto

import businesskm.BusinessKmCards
import business.expenses.ObserveBusinessExpenseItems
import business.expenses.ObserveUserBusinessExpenses
import app.features.usecase.FeatureListUseCase
import app.format.formatCurrency
import app.format.formatDistance
import app.resources.ids.StringResourceIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import app.measureunits.ObserveMeasureUnits
import app.domain.model.MileageRateType
import app.domain.model.PlanType
import app.resources.ResourcesProvider
import sync.ObserveVehicles
import app.usage.BusinessKmUsageFlow
import app.vehicle2.VehicleDomain

public class ObserveVehiclesClaims(
    private val observeVehicles: ObserveVehicles,
    private val observeUserBusinessExpenses: ObserveUserBusinessExpenses,
    private val observeBusinessExpensesItems: ObserveBusinessExpenseItems,
    private val observeBusinessKmUsageForSelectedDataRange: BusinessKmUsageFlow,
    private val observeFeatures: FeatureListUseCase,
    private val observeMeasureUnits: ObserveMeasureUnits,

    private val resourcesProvider: ResourcesProvider
) {

    public fun observeVehiclesClaims(): Flow<List<BusinessKmCards>> {
        // combine waits until all five flows have emitted at least once, then emits again whenever
        // any of them emits.
        return combine(
            ObserveVehiclesClaimsFlow(observeVehicles()),
            observeUserBusinessExpenses.observeExpenses(),
            observeBusinessKmUsageForSelectedDataRange.usageFlow(),
            observeFeatures.getFeatures(),
            observeMeasureUnits.observeMeasureUnits()
        ) { vehicles, userExpenses, usages, subscriptions, measureUnits ->
            val claimMethods = observeBusinessExpensesItems.observeItems().first().orEmpty()
            // The result can be shorter than the vehicle list. A vehicle with no usage entry
            // becomes a VehicleWithoutUsage card. A vehicle is dropped when no claim method
            // resolves or when its claimable total is null.
            vehicles.mapNotNull { vehicle ->
                val usage = usages.find { it.vehicleId == vehicle.vehicleId }
                    ?: return@mapNotNull BusinessKmCards.VehicleWithoutUsage(
                        vehicle.vehicleId,
                        vehicle.displayName
                    )
                // The selected-range usage drives the claimable amount, the percentage and the
                // distance. Both range and total usage are passed on to the card.
                val usageRanked = usage.inSelectedRange
                val usageTotal = usage.all
                // This is null for a vehicle with no expense record, so the method lookup below
                // compares item ids against null.
                val calculationMethod = userExpenses.find { it.vehicleId == vehicle.vehicleId }
                // Falls back to the ATO logbook method when the vehicle's own method is unknown
                val calculationMethodItem = claimMethods.find { it.id == calculationMethod?.method }
                    ?: claimMethods.find { it.id == MileageRateType.ATO_LOGBOOK }
                    ?: return@mapNotNull null
                // Only BUSINESS_UNLIMITED plans count. With no match, the card shows not
                // subscribed, willRenew false and expireAt null.
                val subscriptionInfo = subscriptions
                    .filter { it.subscriptionType == PlanType.BUSINESS_UNLIMITED }
                    .find { it.vehicleId == vehicle.vehicleId }
                BusinessKmCards.BusinessKmUsageCard(
                    vehicle.vehicleId,
                    vehicle.displayName,
                    claimable = measureUnits.currency.formatCurrency(
                        usageRanked.totalClaimable ?: return@mapNotNull null
                    ),
                    vehicleDomain = vehicle,
                    claimPercentage = when (calculationMethodItem.id) {
                        // Only the logbook method shows a percentage. Every other method yields
                        // null, so the let below is skipped and claimPercentage stays null.
                        MileageRateType.ATO_LOGBOOK -> {
                            // A missing percentage is shown as 0.0 instead of being omitted.
                            usageRanked.businessUsagePercentage ?: 0.0
                        }

                        else -> null
                    }?.let {
                        // The Double percentage is passed as the format argument of the string
                        // resource.
                        resourcesProvider.getString(StringResourceIds.claimPercentageFormat, it)
                    },
                    claimCalculationMethod = calculationMethodItem.shortName,
                    businessDistance = when (calculationMethodItem.id) {
                        // Logbook claims show a fixed label in place of a measured distance.
                        MileageRateType.ATO_LOGBOOK -> {
                            resourcesProvider.getString(StringResourceIds.logbookBusinessDistance)
                        }

                        else -> {
                            // Other methods show the distance of business-tagged trips, in the
                            // user's distance unit.
                            measureUnits.distanceMeasure.formatDistance(
                                usageRanked.tripsDistanceTaggedAsBusiness
                            )
                        }
                    },
                    usageRanked,
                    usageTotal,
                    isSubscribed = subscriptionInfo != null,
                    willRenew = subscriptionInfo?.willRenew == true,
                    expireAt = subscriptionInfo
                        ?.endTime
                )
            }
        }
    }
}

// Emits only the vehicles that have business tracking enabled
private class ObserveVehiclesClaimsFlow(
    private val vehicles: Flow<List<VehicleDomain>>
) :
    Flow<List<VehicleDomain>> {
    /**
     * Nothing runs until collected, and each collection collects the upstream vehicle flow once.
     */
    override suspend fun collect(collector: FlowCollector<List<VehicleDomain>>) {
        vehicles.collect(object : FlowCollector<List<VehicleDomain>> {
            override suspend fun emit(value: List<VehicleDomain>) {
                // Filtering happens per emitted list. A list with no enabled vehicles is still
                // emitted as empty.
                collector.emit(value.filter { it.businessTrackingEnabled })
            }
        })
    }
}
