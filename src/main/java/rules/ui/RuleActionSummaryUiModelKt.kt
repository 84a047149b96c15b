/*
 * Turns a rule action into the summary shown for it, reading a snapshot of the current tags to
 * name one of the tags the action adds.
 */
package rules.ui

import app.rules2.RuleAction
import app.usecase.tags.ObserveTags
import kotlinx.coroutines.flow.first
import resources.Drawables as DrawableResources
import strings.StringResources

suspend fun RuleAction.toActionSummaryUiModel(
    observeTags: ObserveTags
): ActionSummaryUiModel {
    return when (this) {
        is RuleAction.AddTags -> {
            // Only the first emission of the tag flow is used; a null list counts as empty.
            val tags = observeTags().first().orEmpty()
            val business = tags.firstOrNull { it.name == "business" }
            // Prefer a tag other than "business"; fall back to it when it is the only one
            val tagId = this.tags
                .filter { it != business?.id }
                .ifEmpty { listOf(business?.id) }
                .firstOrNull()
            // An id with no matching tag in the snapshot leaves tagOrNull null, which selects the
            // count-only text.
            val tagOrNull = tagId?.let { id -> tags.firstOrNull { it.id == id } }
            val size = this.tags.size
            // Example: adding [work, business] names work, and size 2 picks addTags2 with [work,
            // 1]. With an empty action tag list but a business tag present, tagOrNull is business
            // and size is 0, so neither sized branch matches and addTags gets [0].
            val (resource, args) = when {
                tagOrNull != null && size == 1 -> StringResources.addTags1 to listOf(tagOrNull.name)
                tagOrNull != null && size > 1 -> StringResources.addTags2 to listOf(
                    tagOrNull.name,
                    (size - 1).toString()
                )

                else -> StringResources.addTags to listOf(size.toString())
            }
            ActionSummaryUiModel(
                icon = DrawableResources.changeTags,
                textResource = resource,
                args = args
            )
        }
    }
}
