package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2

/**
 * Despite the generic name, flag is written only to isOdometerRequired.
 */
internal class UpdateBooleanReducer(private val flag: Boolean) :
    (a_2<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
    override fun invoke(reduce: a_2<AddExpenseScreenViewModel.ScreenState>): AddExpenseScreenViewModel.ScreenState =
        reduce.state.copy(
            isOdometerRequired = flag,
        )
}
