package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2
import tagcategories.TagCategoryItem

internal class TagsListReducer(
    private val tagCategories: List<TagCategoryItem>
) : (a_2<RuleDetailsState>) -> RuleDetailsState {
    /**
     * Replaces the whole category list and keeps every other state field.
     */
    override fun invoke(context: a_2<RuleDetailsState>): RuleDetailsState =
        context.state.copy(tagCategories = tagCategories)
}
