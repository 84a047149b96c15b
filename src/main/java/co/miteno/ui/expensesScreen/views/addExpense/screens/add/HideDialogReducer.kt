/*
 * Reducer that hides the dialog by copying the current state with showDialog set to false and
 * leaving the other fields as they were.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object HideDialogReducer : (SimpleContext<ScreenState>) -> ScreenState {
    override fun invoke(scope: SimpleContext<ScreenState>): ScreenState {
        return scope.state.copy(
            showDialog = false
        )
    }
}
