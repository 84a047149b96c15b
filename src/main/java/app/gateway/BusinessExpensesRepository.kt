/*
 * Declares suspend operations to save a business expense and list one user's expenses.
 */
package app.gateway

import app.domain.model.BusinessExpensesDomain

interface BusinessExpensesRepository {

    suspend fun save(businessExpensesDomain: BusinessExpensesDomain)

    suspend fun getBusinessExpenses(userId: String): List<BusinessExpensesDomain>
}
