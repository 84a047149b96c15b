/*
 * Looks up a saved expense by id and writes its pending-expense form to the pending source.
 */
package expenses.usecase

import app.expense.ExpenseRepository
import app.receipt.PendingExpenseSource
import app.receipt.toPendingExpense
import co.miteno.domain.exceptions.NotFoundException

class LoadSavedExpense(
    private val refillRepository: ExpenseRepository,
    private val pendingExpenseRepository: PendingExpenseSource,
) {
    suspend operator fun invoke(refillId: String) {
        // A missing expense throws NotFoundException, so nothing is saved.
        val refill = refillRepository.getExpense(refillId)
            ?: throw NotFoundException()

        pendingExpenseRepository.save(refill.toPendingExpense())
    }
}
