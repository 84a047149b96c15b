package ruledetails

import s30.b_2
import s30.d

internal object OnDeleteRuleClicked {

    suspend operator fun invoke(scope: b_2<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        // Passes the reducer by reference; no effect object is handed over here.
        scope.d(DeleteRuleReducer::reduce)
    }
}
