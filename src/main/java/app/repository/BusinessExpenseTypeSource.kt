/*
 * Exposes business expense items as a Flow, so callers can follow later updates to them.
 */
package app.repository

import app.expenses.BusinessExpensesItem
import kotlinx.coroutines.flow.Flow

interface BusinessExpenseTypeSource {
    fun observeRates(): Flow<List<BusinessExpensesItem>>
}
