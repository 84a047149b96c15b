package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

private class HideStatusDialogCollector {
    suspend operator fun invoke(
        collector: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(HideStatusDialogReducer)
    }

    private object HideStatusDialogReducer : (a_2<AddExpenseScreenViewModel.ScreenState>)
    -> AddExpenseScreenViewModel.ScreenState {

        override fun invoke(reduce: a_2<AddExpenseScreenViewModel.ScreenState>):
                AddExpenseScreenViewModel.ScreenState {
            // Only statusDialog is cleared and showProgressDialog stays as is.
            // HideProgressDialogEndEnableInputCollector clears both.
            return reduce.let { it.state.copy(statusDialog = null) }
        }
    }

}
