/*
 * Writes the given receipt date into state and turns showReceiptDateNotTodayInfoDialog on, keeping
 * all other fields; ResetStateReducer is what turns the flag back off.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetReceiptDateReducer(private val receiptDate: String) :
    (SimpleContext<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
    override fun invoke(reduce: SimpleContext<AddExpenseScreenViewModel.ScreenState>): AddExpenseScreenViewModel.ScreenState =
        reduce.state.copy(
            receiptDate = receiptDate,
            showReceiptDateNotTodayInfoDialog = true,
        )
}
