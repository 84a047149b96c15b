package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.b_2
import s30.c_2

/**
 * Carries no data. The state change lives entirely in ShowProgressReducer.
 */
internal class ShowProgressDialogCollector {
    suspend operator fun invoke(
        flowValue: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return c_2.d(flowValue, ShowProgressReducer)
    }
}
