package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.a_2
import status.Status

/**
 * inputsDisabled is left as is, so inputs disabled by ShowProgressReducer stay disabled after
 * this.
 */
internal object ResetStateReducer : (a_2<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
    override fun invoke(reduce: a_2<AddExpenseScreenViewModel.ScreenState>): AddExpenseScreenViewModel.ScreenState =
        reduce.a().copy(
            status = Status.Ready,
            showReceiptDateNotTodayInfoDialog = false,
        )
}
