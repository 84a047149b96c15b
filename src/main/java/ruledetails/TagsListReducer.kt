package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import s30.a_2
import tagcategories.TagCategoryItem

internal class TagsListReducer(
    private val tagCategories: List<TagCategoryItem>
) : (a_2<RuleDetailsState>) -> RuleDetailsState {
    /**
     * Replaces the whole category list and keeps every other state field.
     */
    override fun invoke(context: a_2<RuleDetailsState>): RuleDetailsState =
        context.a().copy(tagCategories = tagCategories)
}
