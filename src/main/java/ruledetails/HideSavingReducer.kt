/*
 * Reducer that returns a copy of the current state with saving set to false, leaving every other
 * field as it was.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object HideSavingReducer : (SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>) -> RuleDetailsScreenViewModel.RuleDetailsState {
    override fun invoke(reduce: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState =
        reduce.state.copy(saving = false)
}
