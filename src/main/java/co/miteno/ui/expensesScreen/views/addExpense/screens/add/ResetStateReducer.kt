/*
 * Returns the current state with status back to Ready and the receipt-date info dialog hidden;
 * every other field, including inputsDisabled, is copied unchanged.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import status.Status

internal object ResetStateReducer : (SimpleContext<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
    override fun invoke(reduce: SimpleContext<AddExpenseScreenViewModel.ScreenState>): AddExpenseScreenViewModel.ScreenState =
        reduce.state.copy(
            status = Status.Ready,
            showReceiptDateNotTodayInfoDialog = false,
        )
}
