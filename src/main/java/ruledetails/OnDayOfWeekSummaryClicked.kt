package ruledetails

import s30.b_2
import s30.c

internal object OnDayOfWeekSummaryClicked {

    suspend operator fun invoke(scope: b_2<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        // No reducer runs in this handler; only ShowDeleteConfirmation goes to the scope.
        scope.c(RuleDetailsScreenViewModel.RuleDetailsEffect.ShowDeleteConfirmation)
    }
}
