/*
 * Reducer that copies the state with status set to Status.Ready; InitPendingReducer is what later
 * resets status to null.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import status.Status

internal object SuccessExitReducer : (SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>) -> RuleDetailsScreenViewModel.RuleDetailsState {
    override fun invoke(reduce: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState =
        reduce.state.copy(status = Status.Ready)
}
