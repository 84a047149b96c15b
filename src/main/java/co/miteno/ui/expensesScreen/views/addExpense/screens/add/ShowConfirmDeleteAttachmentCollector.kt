package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

/**
 * Turns on the delete-attachment confirmation through a stateless reducer object.
 */
private class ShowConfirmDeleteAttachmentCollector {
    suspend operator fun invoke(
        collector: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(ShowConfirmDeleteAttachmentReducer)
    }

    private object ShowConfirmDeleteAttachmentReducer :
        (a_2<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
        override fun invoke(
            reduce: a_2<AddExpenseScreenViewModel.ScreenState>
        ): AddExpenseScreenViewModel.ScreenState {
            // Only showConfirmDeleteAttachment is set. Other fields, including
            // showConfirmDeleteExpense, keep their current values.
            return reduce.let { it.state.copy(showConfirmDeleteAttachment = true) }
        }
    }

}
