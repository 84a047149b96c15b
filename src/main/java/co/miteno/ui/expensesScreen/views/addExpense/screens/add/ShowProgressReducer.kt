/*
 * Copies the state with inputsDisabled true and status Idle, other fields unchanged; being an
 * object, it holds no data and is shared by every caller.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import status.Status

internal object ShowProgressReducer : (SimpleContext<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
    override fun invoke(reduce: SimpleContext<AddExpenseScreenViewModel.ScreenState>): AddExpenseScreenViewModel.ScreenState =
        reduce.state.copy(
            inputsDisabled = true,
            status = Status.Idle,
        )
}
