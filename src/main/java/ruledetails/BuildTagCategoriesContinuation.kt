/*
 * Turns tag names into one summary row per TagType other than General and pushes the rows into
 * state. Unknown names and the tag named business are dropped, and rows are sorted by type
 * priority before an intent applies them through ApplyTagsContinuation.
 */
package ruledetails

import app.tags.TagType
import app.tags.label
import org.orbitmvi.orbit.syntax.simple.intent
import strings.StringResources
import tagcategories.TagCategoryItem

internal class BuildTagCategoriesContinuation(
    private val viewModel: RuleDetailsViewModel
) {
    suspend operator fun invoke(tagNames: Set<String>) {
        // Business tags are left out of the category summaries
        val tags = tagNames.mapNotNull { viewModel.tagsRepository.findTag(it) }
            .filterNot { it.name == "business" }

        val categories = TagType.values()
            .filter { it != TagType.General }
            .map { group ->
                val selected = tags.filter { it.type == group }
                // Names join with the default comma-space separator, so tags a and b give "a, b";
                // a type with no tags joins to a blank string, which is replaced by the EMPTY
                // text.
                val summary = selected.joinToString(transform = TagNameSelector).ifBlank { viewModel.resourcesProvider.getString(
                    StringResources.EMPTY) }

                TagCategoryItem(
                    category = group,
                    label = group.label,
                    summary = summary,
                )
            }.sortedWith(CategoryLabelComparator())

        viewModel.intent { ApplyTagsContinuation(categories)(this) }
    }
}
