/*
 * Stores the given receipt date in state and raises the not-today info dialog flag, by reducing
 * with SetReceiptDateReducer inside an Orbit intent.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ReceiptDateNotTodayCollector(private val receiptDate: String) {
    suspend operator fun invoke(
        flowValue: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return flowValue.reduce(SetReceiptDateReducer(receiptDate))
    }
}
