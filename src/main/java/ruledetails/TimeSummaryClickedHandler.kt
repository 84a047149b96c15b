/*
 * Handles a time-summary click by posting the ShowVehiclePicker side effect and leaves the state
 * unchanged.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>.onTimeSummaryClicked() =
    postSideEffect(RuleDetailsScreenViewModel.RuleDetailsEffect.ShowVehiclePicker)
