/*
 * Writes a start-location summary into the screen state: invoke hands a SummaryStateReducer, built
 * from the given tags and view model, to Orbit's reduce on the supplied syntax.
 */
package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import app.location.LocationTagDomain
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ApplySummaryContinuation(
    private val selectedTags: Set<LocationTagDomain>,
    private val viewModel: RuleDetailsViewModel
) {
    suspend operator fun invoke(collector: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) {
        collector.reduce(SummaryStateReducer(selectedTags, viewModel))
    }
}
