/*
 * Marks the screen state as loading and resets the pending sync status to Idle. Every other field
 * is copied unchanged from the current state.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import status.Status

internal object ClearPendingReducer : (SimpleContext<ScreenState>) -> ScreenState {

    override fun invoke(m: SimpleContext<ScreenState>) = m.state.copy(
        isLoading = true,
        pendingSyncStatus = Status.Idle,
    )
}
