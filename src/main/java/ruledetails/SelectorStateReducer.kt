package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2

internal object SelectorStateReducer {

    fun reduce(scope: a_2<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState {
        // Sets ErrorDialog; copy keeps every other field taken from state.
        return scope.state.copy(dialog = RuleDetailsScreenViewModel.RuleDetailsState.Dialog.ErrorDialog)
    }
}
