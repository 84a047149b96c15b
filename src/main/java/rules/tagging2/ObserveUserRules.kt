/*
 * Streams the signed-in user's rules and follows session changes, switching to the rule flow for
 * each new signed-in user.
 */
package rules.tagging2

import app.domain.model.UserSession
import app.rule.RuleStore
import app.rules2.Rule
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class ObserveUserRules(
    private val rulesRepository: RuleStore,
    private val observeUserSession: ObserveUserSession,
) {
    /**
     * flatMapLatest cancels the previous rule flow on each session emission. Any session that is
     * not SignedIn throws inside the flow, which ends collection with that error.
     */
    fun observeRules(): Flow<List<Rule>> =
        observeUserSession.observe().flatMapLatest { session ->
            when (session) {
                is UserSession.SignedIn -> rulesRepository.observeRules(session.userId)
                else -> throw NotLoggedInException()
            }
        }
}
