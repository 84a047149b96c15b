/*
 * Passes the flow of business expense items from the injected source's observeRates straight
 * through to callers, with no mapping, filtering or caching.
 */
package business.expenses

import app.expenses.BusinessExpensesItem
import kotlinx.coroutines.flow.Flow
import app.repository.BusinessExpenseTypeSource

class ObserveBusinessExpenseItems(
    private val businessExpensesItemsRepository: BusinessExpenseTypeSource
) {

    fun observeItems(): Flow<List<BusinessExpensesItem>> {
        return businessExpensesItemsRepository.observeRates()
    }
}
