package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2

internal object DismissDialogReducer {

    fun reduce(scope: a_2<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState {
        // Clears dialog to null, unlike DeleteRuleReducer, which writes NoDialog.
        return scope.state.copy(dialog = null)
    }
}
