package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import app.location.LocationTagDomain
import s30.b_2
import s30.c_2

internal class ApplySummaryContinuation(
    private val selectedTags: Set<LocationTagDomain>,
    private val viewModel: RuleDetailsViewModel
) {
    /**
     * Passes on a reducer that rewrites only the start-location summary.
     */
    suspend operator fun invoke(collector: b_2<RuleDetailsState, RuleDetailsEffect>) {
        c_2.d(collector, SummaryStateReducer(selectedTags, viewModel))
    }
}
