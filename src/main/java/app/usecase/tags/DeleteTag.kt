/*
 * Deletes a tag everywhere it is stored: rules whose AddTags actions hold the tag id are rewritten
 * without it and saved, then the tag is removed from both injected tag repositories, the
 * Realm-named one first.
 */
package app.usecase.tags

import app.rules2.RuleAction
import app.tags2.TagRepository
import rules.tagging2.GetRules
import rules.tagging2.UpsertRule

class DeleteTag(
    private val tagsRepository: TagRepository,
    private val realmTagsRepository: TagRepository,
    private val getRules: GetRules,
    private val upsertRule: UpsertRule,
) {
    suspend operator fun invoke(params: String) {
        // Rules are cleaned before the tag records go, so a failure in a later step leaves no rule
        // pointing at the tag.
        removeTagFromRules(params)
        realmTagsRepository.removeTag(params)
        tagsRepository.removeTag(params)
    }

    // Strips the tag from every rule action that adds it and saves the changed rules.
    private suspend fun removeTagFromRules(tagId: String) {
        getRules.getAll().forEach { rule ->
            val hasTagInAction = rule.actions.any { action ->
                when (action) {
                    is RuleAction.AddTags -> action.tags.contains(tagId)
                    else -> false
                }
            }

            // Only rules that actually hold the tag are upserted, so unchanged rules are never
            // rewritten.
            if (hasTagInAction) {
                val updatedActions = rule.actions.map { action ->
                    when (action) {
                        is RuleAction.AddTags -> {
                            val updatedTags = action.tags.toMutableSet()
                            // An AddTags action whose only tag was this one stays in the rule with
                            // an empty set.
                            updatedTags.remove(tagId)
                            action.copy(tags = updatedTags)
                        }
                        else -> action
                    }
                }

                val updatedRule = rule.copy(actions = updatedActions)
                upsertRule(updatedRule)
            }
        }
    }
}
