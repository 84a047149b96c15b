package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2
import status.Status

/**
 * inputsDisabled is left as is, so inputs disabled by ShowProgressReducer stay disabled after
 * this.
 */
internal object ResetStateReducer : (a_2<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
    override fun invoke(reduce: a_2<AddExpenseScreenViewModel.ScreenState>): AddExpenseScreenViewModel.ScreenState =
        reduce.state.copy(
            status = Status.Ready,
            showReceiptDateNotTodayInfoDialog = false,
        )
}
