/*
 * Deletes a rule by its id, scoped to the signed-in user's id.
 */
package rules.tagging2

import app.rule.RuleStore
import app.rules2.Rule
import app.user.usecase.GetCurrentUserUseCase
import co.miteno.domain.exceptions.NotLoggedInException

class DeleteRule(
    private val rulesRepository: RuleStore,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
    suspend fun delete(params: Rule) {
        // Throws NotLoggedInException before the store is touched when no user is signed in.
        val userId = getCurrentUser()?.id ?: throw NotLoggedInException()

        rulesRepository.deleteRule(userId, params.id)
    }
}
