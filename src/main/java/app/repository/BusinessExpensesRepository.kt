/*
 * Reads, updates and saves business expense records, for one user and vehicle or for all of a
 * user's vehicles.
 */
package app.repository

import app.domain.model.BusinessExpensesDomain
import kotlinx.coroutines.flow.Flow

interface BusinessExpensesRepository {
    /**
     * This suspends before returning the Flow, so starting to observe already needs a coroutine.
     */
    suspend fun observeBusinessExpense(userId: String, vehicleId: String): Flow<BusinessExpensesDomain>

    suspend fun updateBusinessExpense(businessExpensesDomain: BusinessExpensesDomain)

    suspend fun observeExpenses(userId: String): Flow<List<BusinessExpensesDomain>>
    suspend fun saveBusinessExpenses(businessExpensesList: List<BusinessExpensesDomain>)
}
