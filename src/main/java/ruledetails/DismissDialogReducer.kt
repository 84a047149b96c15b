/*
 * Clears the dialog by setting it to null; copy keeps every other state field.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object DismissDialogReducer {

    fun reduce(scope: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState {
        return scope.state.copy(dialog = null)
    }
}
