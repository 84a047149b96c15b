/*
 * Deactivates a rule by saving a copy of it with isActive set to false.
 */
package rules.tagging2

import app.rule.RuleStore
import app.rules2.Rule

class DisableRule(
    private val rulesRepository: RuleStore,
) {
    suspend fun disable(params: Rule) {
        rulesRepository.saveRule(
            params.copy(
                isActive = false
            )
        )
    }
}
