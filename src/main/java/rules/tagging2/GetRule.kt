/*
 * Looks up one rule, by the id passed as params, among the signed-in user's rules.
 */
package rules.tagging2

import app.rule.RuleStore
import app.rules2.Rule
import app.user.usecase.GetCurrentUserUseCase
import co.miteno.domain.exceptions.NotLoggedInException

class GetRule(
    private val rulesRepository: RuleStore,
    private val getCurrentUser: GetCurrentUserUseCase,

    ) {
    suspend fun get(params: String): Rule? {
        // Throws NotLoggedInException when no user is signed in; otherwise the nullable result
        // comes straight from the store.
        val userId = (getCurrentUser() ?: throw NotLoggedInException()).id

        return rulesRepository.getRule(userId, params)
    }
}
