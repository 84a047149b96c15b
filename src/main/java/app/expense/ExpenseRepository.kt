/*
 * Declares storage of fuel expense entries keyed by a string id: suspending get, save and delete,
 * plus a non-suspending listing between two instants.
 */
package app.expense

import fuel.Fuel.FuelEntry
import kotlinx.datetime.Instant

interface ExpenseRepository {

    suspend fun getExpense(expenseId: String): FuelEntry?

    suspend fun deleteExpense(expenseId: String)

    suspend fun saveExpense(expense: FuelEntry)

    /**
     * Lists the expenses between [from] and [to].
     */
    fun listExpenses(
        from: Instant,
        to: Instant
    ): List<FuelEntry>
}
