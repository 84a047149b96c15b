package ruledetails

import s30.a_2

internal object DismissDialogReducer {

    fun reduce(scope: a_2<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState {
        // Clears dialog to null, unlike DeleteRuleReducer, which writes NoDialog.
        return scope.a().copy(dialog = null)
    }
}
