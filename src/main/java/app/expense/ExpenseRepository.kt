package app.expense

import fuel.Fuel.FuelEntry
import kotlinx.datetime.Instant as i_2

/**
 * Only listExpenses is not suspend, so it runs on the caller's thread.
 */
interface ExpenseRepository {

    suspend fun getExpense(expenseId: String): FuelEntry?

    suspend fun deleteExpense(expenseId: String)

    suspend fun saveExpense(expense: FuelEntry)

    /**
     * Lists the expenses between [from] and [to].
     */
    fun listExpenses(
        from: i_2,
        to: i_2
    ): List<FuelEntry>
}
