package ruledetails

import s30.c_2

internal class ResolveTagsContinuation(
    private val viewModel: RuleDetailsViewModel
) {
    suspend operator fun invoke(tagNames: Set<String>) {
        // Unknown ids are dropped and equal results merge, so the set may shrink.
        val resolved = tagNames.mapNotNull { viewModel.torraNixRepository.findById(it) }.toSet()
        c_2.b(viewModel) { RuleTagSummaryCollector(resolved, viewModel)(this) }
    }
}
