/*
 * Maps a pending expense to its id, giving null when the expense is null.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import app.receipt.PendingExpense

object StringValueSelector : (PendingExpense?) -> String? {
    override fun invoke(expense: PendingExpense?): String? {
        return expense?.id
    }
}
