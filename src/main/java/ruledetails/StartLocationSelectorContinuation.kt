package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class StartLocationSelectorContinuation {
    /**
     * Only the ShowSuccess effect is passed here, and no reducer is built.
     */
    suspend operator fun invoke(collector: b_2<RuleDetailsState, RuleDetailsEffect>) {
        collector.postSideEffect(RuleDetailsEffect.ShowSuccess)
    }
}
