package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.b_2
import s30.c_2

/**
 * The stored receiptDate stays. Only status and the dialog flag are reset.
 */
internal class SuccessMessageResetCollector {
    suspend operator fun invoke(
        flowValue: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return c_2.d(flowValue, ResetStateReducer)
    }
}
