package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

internal object OnDeleteRuleClicked {

    suspend operator fun invoke(scope: b_2<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        // Passes the reducer by reference; no effect object is handed over here.
        scope.d(DeleteRuleReducer::reduce)
    }
}
