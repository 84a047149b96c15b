package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal object OnDayOfWeekSummaryClicked {

    suspend operator fun invoke(scope: SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        // No reducer runs in this handler; only ShowDaysPicker goes to the scope.
        scope.postSideEffect(RuleDetailsScreenViewModel.RuleDetailsEffect.ShowDaysPicker)
    }
}
