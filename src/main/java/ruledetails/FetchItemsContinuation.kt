package ruledetails

import s30.c_2

internal class FetchItemsContinuation(
    private val viewModel: RuleDetailsViewModel
) {
    suspend operator fun invoke(names: Set<String>) {
        // Ids with no matching location tag are skipped rather than failing.
        val resolved = names.mapNotNull { viewModel.torraNixRepository.findById(it) }.toSet()
        c_2.b(viewModel) { ApplySummaryContinuation(resolved, viewModel)(this) }
    }
}
