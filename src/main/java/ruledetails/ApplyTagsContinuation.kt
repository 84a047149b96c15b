/*
 * Replaces the screen state's tag category list: invoke passes a TagsListReducer holding the given
 * categories to Orbit's reduce, so the list is set whole rather than merged.
 */
package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import tagcategories.TagCategoryItem

internal class ApplyTagsContinuation(
    private val tagCategories: List<TagCategoryItem>
) {
    suspend operator fun invoke(collector: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) {
        collector.reduce(TagsListReducer(tagCategories))
    }
}
