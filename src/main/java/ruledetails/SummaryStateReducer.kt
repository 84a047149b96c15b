/*
 * Builds the selectedStartLocationsSummary text from the chosen location tags and returns a copy
 * of the current state with only that field changed.
 */
package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import app.location.LocationTagDomain
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import strings.StringResources

internal class SummaryStateReducer(
    private val selectedTags: Set<LocationTagDomain>,
    private val viewModel: RuleDetailsViewModel
) : (SimpleContext<RuleDetailsState>) -> RuleDetailsState {
    override fun invoke(context: SimpleContext<RuleDetailsState>): RuleDetailsState {
        val state = context.state
        // No tags gives the NONE text and exactly one gives that tag's name. More tags give
        // SELECTED_COUNT formatted with the count, so three tags pass 3.
        val summary = when {
            selectedTags.isEmpty() -> viewModel.resourcesProvider.getString(StringResources.NONE)
            selectedTags.size == 1 -> selectedTags.firstOrNull()?.name ?: viewModel.resourcesProvider.getString(StringResources.NONE)
            else -> viewModel.resourcesProvider.getString(StringResources.SELECTED_COUNT, selectedTags.size)
        }
        return state.copy(selectedStartLocationsSummary = summary)
    }
}
