package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import s30.b_2
import s30.c_2
import tagcategories.TagCategoryItem

internal class ApplyTagsContinuation(
    private val tagCategories: List<TagCategoryItem>
) {
    /**
     * Categories arrive already sorted, and the reducer stores them in that order.
     */
    suspend operator fun invoke(collector: b_2<RuleDetailsState, RuleDetailsEffect>) {
        c_2.d(collector, TagsListReducer(tagCategories))
    }
}
