package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SelectorStateReducer {

    fun reduce(scope: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState {
        // Sets ErrorDialog; copy keeps every other field taken from state.
        return scope.state.copy(dialog = RuleDetailsScreenViewModel.RuleDetailsState.Dialog.ErrorDialog)
    }
}
