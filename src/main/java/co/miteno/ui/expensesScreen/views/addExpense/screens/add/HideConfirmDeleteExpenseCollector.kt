/*
 * Closes the delete-expense confirmation by running an Orbit reduce with the reducer below, which
 * returns the current screen state with showConfirmDeleteExpense set to false.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

private class HideConfirmDeleteExpenseCollector {
    suspend operator fun invoke(
        collector: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(HideConfirmDeleteExpenseReducer)
    }

    private object HideConfirmDeleteExpenseReducer :
        (SimpleContext<AddExpenseScreenViewModel.ScreenState>)
        -> AddExpenseScreenViewModel.ScreenState {

        override fun invoke(
            reduce: SimpleContext<AddExpenseScreenViewModel.ScreenState>
        ): AddExpenseScreenViewModel.ScreenState {
            // copy leaves every other field as it was, and reduce installs the returned instance
            // as the new state.
            return reduce.let { it.state.copy(showConfirmDeleteExpense = false) }
        }
    }
}
