package app.repository

import app.domain.model.BusinessExpensesDomain
import kotlinx.coroutines.flow.Flow

interface BusinessExpensesRepository {
    /**
     * Suspends before handing back the Flow, which emits expenses for one user and vehicle pair.
     */
    suspend fun getExpenses(userId: String, vehicleId: String): Flow<BusinessExpensesDomain>

    suspend fun saveExpenses(businessExpensesDomain: BusinessExpensesDomain)

    suspend fun observeExpenses(userId: String): Flow<List<BusinessExpensesDomain>>
    suspend fun saveExpensesList(businessExpensesList: List<BusinessExpensesDomain>)
}
