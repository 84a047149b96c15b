package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

/**
 * Hides the delete-expense confirmation. It is the counterpart of
 * ShowConfirmDeleteExpenseCollector, which sets the same flag to true.
 */
private class HideConfirmDeleteExpenseCollector {
    suspend operator fun invoke(
        collector: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(HideConfirmDeleteExpenseReducer)
    }

    private object HideConfirmDeleteExpenseReducer :
        (a_2<AddExpenseScreenViewModel.ScreenState>)
        -> AddExpenseScreenViewModel.ScreenState {

        override fun invoke(
            reduce: a_2<AddExpenseScreenViewModel.ScreenState>
        ): AddExpenseScreenViewModel.ScreenState {
            // Only showConfirmDeleteExpense changes, so running this while already hidden leaves
            // the state as it was.
            return reduce.let { it.state.copy(showConfirmDeleteExpense = false) }
        }
    }
}
