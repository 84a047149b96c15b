/*
 * Loads every stored rule for the signed-in user as a one-time list.
 */
package rules.tagging2

import app.rule.RuleStore
import app.rules2.Rule
import app.user.usecase.GetCurrentUserUseCase
import co.miteno.domain.exceptions.NotLoggedInException

class GetRules(
    private val rulesRepository: RuleStore,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
    suspend fun getAll(): List<Rule> {

        // Throws NotLoggedInException when no user is signed in, before the store is read.
        val userId = (getCurrentUser() ?: throw NotLoggedInException()).id

        return rulesRepository.loadRules(userId)
    }
}
