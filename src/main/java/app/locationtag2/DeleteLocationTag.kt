/*
 * Deletes a location tag on the IO dispatcher in three steps. It first removes the tag through the
 * gateway. It then strips every start or end location filter that points at the tag from all
 * rules. Last, it deletes the tag from the local repository.
 */
package app.locationtag2

import app.favourites.data.LocationTagRepository as TorraNixGateway
import app.locationtag.LocationTagRepository
import app.rules2.RuleFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rules.tagging2.GetRules
import rules.tagging2.UpsertRule

class DeleteLocationTag(
    private val repository: LocationTagRepository,
    private val gateway: TorraNixGateway,
    private val getRules: GetRules,
    private val upsertRule: UpsertRule,
) {
    suspend operator fun invoke(locationTagId: String) {

        withContext(Dispatchers.IO) {
            gateway.deleteLocationTag(locationTagId)
            removeLocationTagFromRules(locationTagId)
            repository.deleteById(locationTagId)
        }

    }

    private suspend fun removeLocationTagFromRules(locationTagId: String) {
        val rules = getRules.getAll()
        rules.forEach { rule ->
            val filters = rule.filters
                .toMutableSet()
                .apply {
                    val startFilter = filterIsInstance<RuleFilter.StartLocation>()
                        .filter { it.locationTagId == locationTagId }
                    val endFilter = filterIsInstance<RuleFilter.EndLocation>()
                        .filter { it.locationTagId == locationTagId }
                    // Rules with no matching filter are skipped without an upsert. For example,
                    // deleting tag A from a rule with StartLocation(A) and EndLocation(B) leaves
                    // only EndLocation(B). Converting to a set also merges equal duplicate filters
                    // in rewritten rules.
                    if (startFilter.isEmpty() && endFilter.isEmpty()) return@forEach
                    removeAll((startFilter + endFilter).toSet())
                }
            val updatedRule = rule.copy(filters = filters.toList())
            upsertRule(updatedRule)
        }
    }

}
