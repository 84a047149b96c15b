package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal object OnDeleteRuleClicked {

    suspend operator fun invoke(scope: SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        // Passes the reducer by reference; no effect object is handed over here.
        scope.reduce(DeleteRuleReducer::reduce)
    }
}
