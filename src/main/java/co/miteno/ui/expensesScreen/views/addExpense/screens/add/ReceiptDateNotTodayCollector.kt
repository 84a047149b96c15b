package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.b_2
import s30.c_2

/**
 * Besides storing the date, this also opens the not-today info dialog.
 */
internal class ReceiptDateNotTodayCollector(private val receiptDate: String) {
    suspend operator fun invoke(
        flowValue: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return c_2.d(flowValue, SetReceiptDateReducer(receiptDate))
    }
}
