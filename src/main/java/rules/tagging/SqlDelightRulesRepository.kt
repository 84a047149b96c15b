/*
 * Implements RuleStore on the database's rule queries, converting between stored rows and Rule
 * through RuleMapper in both directions. Every read is scoped by user id. observeRules gives a
 * live query flow, and loadRules takes its first emission as a one-shot snapshot.
 */
package rules.tagging

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import app.data.local.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import mapper.RuleMapper
import app.rules2.Rule
import app.rule.RuleStore

class SqlDelightRulesRepository(
    database: AppDatabase
) : RuleStore {
    private val queries = database.ruleQueries

    override fun observeRules(userId: String): Flow<List<Rule>> =
        queries.selectByUserId(userId).asFlow().mapToList()
            .map { entities ->
                entities.map { RuleMapper.toRule(it) }
            }

    override suspend fun deleteRule(
        userId: String,
        ruleId: String
    ) {
        queries.delete(
                        userId = userId,
                        id = ruleId
                    )
    }

    /**
     * Returns null when no row matches both the user and the id.
     */
    override suspend fun getRule(
        userId: String,
        ruleId: String
    ): Rule? =
        queries.selectById(
                        userId = userId,
                        id = ruleId
                    )
            .executeAsOneOrNull()
            ?.let { RuleMapper.toRule(it) }

    override suspend fun saveRule(rule: Rule) = queries.insert(
        RuleMapper.toEntity(rule)
    )

    /**
     * Reads one emission of the observed query rather than running a separate select. A flow that
     * ends without emitting gives an empty list.
     */
    override suspend fun loadRules(userId: String): List<Rule> =
        observeRules(userId).firstOrNull() ?: emptyList()

    override suspend fun countRules(userId: String): Long =
        queries.countRules(
                        userId = userId
                    )
            .executeAsOne()
}
