package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

/**
 * Ends a busy phase by clearing the progress dialog and any status dialog together.
 */
private class HideProgressDialogEndEnableInputCollector {
    suspend operator fun invoke(
        collector: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(HideProgressDialogEndEnableInputReducer)
    }

    private object HideProgressDialogEndEnableInputReducer :
        (a_2<AddExpenseScreenViewModel.ScreenState>)
        -> AddExpenseScreenViewModel.ScreenState {

        override fun invoke(
            reduce: a_2<AddExpenseScreenViewModel.ScreenState>
        ): AddExpenseScreenViewModel.ScreenState {
            return reduce.let {
                // Both fields change in one copy, so no state is produced with only one of them
                // cleared.
                it.state.copy(
                    showProgressDialog = false,
                    statusDialog = null
                )
            }
        }
    }

}
