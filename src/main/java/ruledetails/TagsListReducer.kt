/*
 * Reducer that returns a copy of the current state whose tagCategories field is replaced by the
 * list given at construction, with all other fields kept.
 */
package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import tagcategories.TagCategoryItem

internal class TagsListReducer(
    private val tagCategories: List<TagCategoryItem>
) : (SimpleContext<RuleDetailsState>) -> RuleDetailsState {
    override fun invoke(context: SimpleContext<RuleDetailsState>): RuleDetailsState =
        context.state.copy(tagCategories = tagCategories)
}
