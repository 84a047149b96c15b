/*
 * Looks up each name in torraNixRepository, drops names not found, and starts an intent that
 * applies the resolved set as the start-location summary.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.intent

internal class FetchItemsContinuation(
    private val viewModel: RuleDetailsViewModel
) {
    suspend operator fun invoke(names: Set<String>) {
        val resolved = names.mapNotNull { viewModel.torraNixRepository.findById(it) }.toSet()
        viewModel.intent { ApplySummaryContinuation(resolved, viewModel)(this) }
    }
}
