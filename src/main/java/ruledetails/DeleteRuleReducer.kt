package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2

internal object DeleteRuleReducer {

    fun reduce(scope: a_2<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState {
        // Writes NoDialog rather than null; copy keeps every other state field.
        return scope.state.copy(dialog = RuleDetailsScreenViewModel.RuleDetailsState.Dialog.NoDialog)
    }
}
