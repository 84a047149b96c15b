package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class TagsClickedContinuation {
    suspend operator fun invoke(collector: b_2<RuleDetailsState, RuleDetailsEffect>) {
        collector.postSideEffect(RuleDetailsEffect.ShowLocationPicker)
    }
}
