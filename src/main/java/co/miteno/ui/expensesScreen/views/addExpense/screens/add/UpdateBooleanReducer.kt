package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.a_2

/**
 * Despite the generic name, flag is written only to isOdometerRequired.
 */
internal class UpdateBooleanReducer(private val flag: Boolean) :
    (a_2<AddExpenseScreenViewModel.AddExpenseUiState>) -> AddExpenseScreenViewModel.AddExpenseUiState {
    override fun invoke(reduce: a_2<AddExpenseScreenViewModel.AddExpenseUiState>): AddExpenseScreenViewModel.AddExpenseUiState =
        reduce.a().copy(
            isOdometerRequired = flag,
        )
}
