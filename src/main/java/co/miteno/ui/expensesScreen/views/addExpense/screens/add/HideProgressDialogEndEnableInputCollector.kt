/*
 * Closes the progress dialog and drops any status dialog by running an Orbit reduce with the
 * reducer below, which returns a copy of the current screen state with both changed.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

private class HideProgressDialogEndEnableInputCollector {
    suspend operator fun invoke(
        collector: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(HideProgressDialogEndEnableInputReducer)
    }

    private object HideProgressDialogEndEnableInputReducer :
        (SimpleContext<AddExpenseScreenViewModel.ScreenState>)
        -> AddExpenseScreenViewModel.ScreenState {

        override fun invoke(
            reduce: SimpleContext<AddExpenseScreenViewModel.ScreenState>
        ): AddExpenseScreenViewModel.ScreenState {
            return reduce.let {
                // Both fields change in one copy, so a single new state is emitted and no state is
                // published with only one of them cleared.
                it.state.copy(
                    showProgressDialog = false,
                    statusDialog = null
                )
            }
        }
    }

}
