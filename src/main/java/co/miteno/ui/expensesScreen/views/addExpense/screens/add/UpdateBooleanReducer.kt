/*
 * Copies the state with isOdometerRequired replaced by the constructor flag; both true and false
 * overwrite the previous value, and all other fields are kept.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class UpdateBooleanReducer(private val flag: Boolean) :
    (SimpleContext<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
    override fun invoke(reduce: SimpleContext<AddExpenseScreenViewModel.ScreenState>): AddExpenseScreenViewModel.ScreenState =
        reduce.state.copy(
            isOdometerRequired = flag,
        )
}
