/*
 * Updates the vehicle summary fields of the state from a vehicle selection.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import vehicle.VehicleUiModel

/**
 * Builds a VehiclesSummaryReducer from the full set, the list of vehicles flagged selected and the
 * view model, then reduces the state with it.
 */
internal suspend fun SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>.applySelectedRules(
    selected: Set<VehicleUiModel>,
    filtered: List<VehicleUiModel>,
    viewModel: RuleDetailsScreenViewModel,
) = reduce(VehiclesSummaryReducer(selected, filtered, viewModel))
