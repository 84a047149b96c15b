/*
 * Turns the current-user stream into a stream of that user's business expenses, with each user
 * value selecting the repository flow for that user's id.
 */
package business.expenses

import app.user.usecase.ObserveCurrentUser
import app.domain.model.BusinessExpensesDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.repository.BusinessExpensesRepository

class ObserveUserBusinessExpenses(
    private val businessExpensesRepository: BusinessExpensesRepository,
    private val observeCurrentUser: ObserveCurrentUser
) {

    fun observeExpenses(): Flow<List<BusinessExpensesDomain>> {
        // flatMapLatest cancels the previous user's repository flow when a new user value arrives,
        // so expenses from an earlier account stop being emitted.
        return observeCurrentUser.observe().flatMapLatest { user ->
            if (user == null) {
                // A signed-out (null) user emits a single empty list rather than no value.
                flowOf(emptyList())
            } else {
                businessExpensesRepository.observeExpenses(user.id)
            }
        }
    }
}
