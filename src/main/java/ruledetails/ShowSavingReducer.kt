/*
 * Reducer that copies the state with saving set to true; hideSavingIndicator turns it back off
 * through HideSavingReducer.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ShowSavingReducer : (SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>) -> RuleDetailsScreenViewModel.RuleDetailsState {
    override fun invoke(reduce: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState =
        reduce.state.copy(saving = true)
}
