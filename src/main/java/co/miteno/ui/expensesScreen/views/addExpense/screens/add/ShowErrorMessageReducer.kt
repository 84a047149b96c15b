/*
 * Replaces the pending sync status with a Failure that carries the given message. isLoading, the
 * field errors and all other fields keep their current values.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import status.Status

internal class ShowErrorMessageReducer(
    private val message: String,

    ) : (SimpleContext<ScreenState>) -> ScreenState {

    override fun invoke(m: SimpleContext<ScreenState>) = m.state.copy(
        pendingSyncStatus = Status.Failure(message = message),
    )
}
