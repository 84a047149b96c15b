package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

internal object OnDismissDialogClicked {

    suspend operator fun invoke(scope: SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        // Hands DismissDialogReducer::reduce to the scope instead of calling it directly.
        scope.d(DismissDialogReducer::reduce)
    }
}
