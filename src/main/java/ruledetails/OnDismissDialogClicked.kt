/*
 * Handles a dismiss click by running DismissDialogReducer through reduce, setting dialog to null
 * and posting no effect.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal object OnDismissDialogClicked {

    suspend operator fun invoke(scope: SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        scope.reduce(DismissDialogReducer::reduce)
    }
}
