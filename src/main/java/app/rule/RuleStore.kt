/*
 * Declares per-user persistence for rules: a continuously observed Flow of the list, one-shot
 * loads and lookups, saving, deletion by id, and a count.
 */
package app.rule

import app.rules2.Rule
import kotlinx.coroutines.flow.Flow

interface RuleStore {
    fun observeRules(userId: String): Flow<List<Rule>>

    suspend fun loadRules(userId: String): List<Rule>

    suspend fun getRule(userId: String, ruleId: String): Rule?

    suspend fun saveRule(rule: Rule)

    suspend fun deleteRule(userId: String, ruleId: String)

    suspend fun countRules(userId: String): Long
}
