/*
 * Sets the pending sync status to null. isLoading and every other field keep their current values.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object PendingDoneReducer : (SimpleContext<ScreenState>) -> ScreenState {

    override fun invoke(m: SimpleContext<ScreenState>) = m.state.copy(
        pendingSyncStatus = null,
    )
}
