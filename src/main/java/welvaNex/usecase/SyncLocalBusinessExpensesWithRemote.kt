/*
 * Fetches the signed-in user's business expenses from the remote gateway and saves them to the
 * local repository. A demo user returns with no fetch, and a signed-out session throws
 * NotLoggedInException.
 */
package welvaNex.usecase

import app.domain.model.UserSession
import app.gateway.BusinessExpensesRepository as BusinessExpensesGateway
import app.repository.BusinessExpensesRepository
import app.repository.UserSessionRepository
import co.miteno.domain.exceptions.NotLoggedInException

class SyncLocalBusinessExpensesWithRemote(
    private val userSessionRepository: UserSessionRepository,
    private val businessExpensesRepository: BusinessExpensesRepository,
    private val businessExpensesGateway: BusinessExpensesGateway,
) {

    suspend operator fun invoke() {
        val userSession = userSessionRepository.getSession()
        when (userSession) {
            is UserSession.SignedIn.DemoUser -> return
            is UserSession.SignedIn.NormalUser -> {}
            UserSession.SignedOut -> throw NotLoggedInException()
        }
        // userSession is smart-cast to NormalUser here because every other branch returns or
        // throws, which is what makes userId reachable.
        businessExpensesGateway.getBusinessExpenses(userSession.userId).also {
            businessExpensesRepository.saveBusinessExpenses(it)
        }
    }
}
