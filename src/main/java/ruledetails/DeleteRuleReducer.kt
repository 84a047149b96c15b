/*
 * Replaces only the dialog with NoDialog, keeping other fields, whereas DismissDialogReducer sets
 * it to null.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object DeleteRuleReducer {

    fun reduce(scope: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState {
        return scope.state.copy(dialog = RuleDetailsScreenViewModel.RuleDetailsState.Dialog.NoDialog)
    }
}
