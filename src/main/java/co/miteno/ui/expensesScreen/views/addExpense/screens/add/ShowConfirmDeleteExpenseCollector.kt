package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

/**
 * Shows the delete-expense confirmation. HideConfirmDeleteExpenseCollector sets the same flag back
 * to false.
 */
private class ShowConfirmDeleteExpenseCollector {
    suspend operator fun invoke(
        collector: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(ShowConfirmDeleteExpenseReducer)
    }

    private object ShowConfirmDeleteExpenseReducer :
        (a_2<AddExpenseScreenViewModel.ScreenState>)
        -> AddExpenseScreenViewModel.ScreenState {
        override fun invoke(
            reduce: a_2<AddExpenseScreenViewModel.ScreenState>
        ): AddExpenseScreenViewModel.ScreenState {
            // Only showConfirmDeleteExpense changes, and the attachment confirmation flag keeps
            // its value.
            return reduce.let { it.state.copy(showConfirmDeleteExpense = true) }
        }
    }

}
