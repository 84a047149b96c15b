/*
 * Removes the status dialog by running an Orbit reduce with the reducer below, which copies the
 * current screen state with statusDialog set to null.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

private class HideStatusDialogCollector {
    suspend operator fun invoke(
        collector: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(HideStatusDialogReducer)
    }

    private object HideStatusDialogReducer : (SimpleContext<AddExpenseScreenViewModel.ScreenState>)
    -> AddExpenseScreenViewModel.ScreenState {

        override fun invoke(reduce: SimpleContext<AddExpenseScreenViewModel.ScreenState>):
                AddExpenseScreenViewModel.ScreenState {
            // Setting statusDialog to null clears the dialog, and copy keeps every other field of
            // the state.
            return reduce.let { it.state.copy(statusDialog = null) }
        }
    }

}
