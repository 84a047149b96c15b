package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import s30.b_2
import s30.c_2

internal class StartLocationSelectorContinuation {
    /**
     * Only the ShowSuccess effect is passed here, and no reducer is built.
     */
    suspend operator fun invoke(collector: b_2<RuleDetailsState, RuleDetailsEffect>) {
        c_2.c(collector, RuleDetailsEffect.ShowSuccess)
    }
}
