/*
 * Resolves tag names through torraNixRepository, discarding names with no match, then starts an
 * intent running RuleTagSummaryCollector with the resolved set and the view model.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.intent
import ruledetails.RuleDetailsScreenViewModel.RuleTagSummaryCollector

internal class ResolveTagsContinuation(
    private val viewModel: RuleDetailsViewModel
) {
    suspend operator fun invoke(tagNames: Set<String>) {
        val resolved = tagNames.mapNotNull { viewModel.torraNixRepository.findById(it) }.toSet()
        viewModel.intent { RuleTagSummaryCollector(resolved, viewModel)(this) }
    }
}
