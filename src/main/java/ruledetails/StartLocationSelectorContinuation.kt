package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class StartLocationSelectorContinuation {
    /**
     * Only the ShowLocationSelector effect for the start is passed here, and no reducer is built.
     */
    suspend operator fun invoke(collector: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) {
        collector.postSideEffect(RuleDetailsEffect.ShowLocationSelector(isStart = true))
    }
}
