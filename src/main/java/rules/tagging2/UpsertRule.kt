/*
 * Saves the given rule through the rule store, passing it unchanged.
 */
package rules.tagging2

import app.rule.RuleStore
import app.rules2.Rule

class UpsertRule(
    private val rulesRepository: RuleStore
) {

    suspend operator fun invoke(params: Rule) {
        rulesRepository.saveRule(params)
    }
}
