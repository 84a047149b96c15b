package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.b_2
import s30.c_2

/**
 * The flag is fixed at construction. Later changes to its source are not seen.
 */
internal class UpdateBooleanCollector(private val flag: Boolean) {
    suspend operator fun invoke(
        flowValue: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return c_2.d(flowValue, UpdateBooleanReducer(flag))
    }
}
