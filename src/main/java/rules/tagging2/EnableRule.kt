/*
 * Activates a rule by saving a copy of it with isActive set to true.
 */
package rules.tagging2

import app.rule.RuleStore
import app.rules2.Rule

class EnableRule(
    private val rulesRepository: RuleStore,
) {
    suspend fun enable(params: Rule) {
        rulesRepository.saveRule(
            params.copy(isActive = true)
        )
    }
}
