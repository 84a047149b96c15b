package ruledetails

import s30.a_2

internal object SelectorStateReducer {

    fun reduce(scope: a_2<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState {
        // Sets ErrorDialog; copy keeps every other field taken from a().
        return scope.a().copy(dialog = RuleDetailsScreenViewModel.RuleDetailsState.Dialog.ErrorDialog)
    }
}
