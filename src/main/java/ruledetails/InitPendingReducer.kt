/*
 * Reducer that returns a copy of the state with status reset to null, dropping any status such as
 * Status.Ready set earlier.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object InitPendingReducer : (SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>) -> RuleDetailsScreenViewModel.RuleDetailsState {
    override fun invoke(reduce: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState =
        reduce.state.copy(status = null)
}
