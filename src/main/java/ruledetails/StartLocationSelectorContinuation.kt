package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class StartLocationSelectorContinuation {
    /**
     * Only the ShowSuccess effect is passed here, and no reducer is built.
     */
    suspend operator fun invoke(collector: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) {
        collector.postSideEffect(RuleDetailsEffect.ShowSuccess)
    }
}
