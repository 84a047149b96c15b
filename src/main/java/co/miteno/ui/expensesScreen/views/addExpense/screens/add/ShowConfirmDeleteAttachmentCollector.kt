/*
 * Opens the delete-attachment confirmation by running an Orbit reduce with the reducer below,
 * which copies the current screen state with showConfirmDeleteAttachment set to true.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

private class ShowConfirmDeleteAttachmentCollector {
    suspend operator fun invoke(
        collector: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(ShowConfirmDeleteAttachmentReducer)
    }

    private object ShowConfirmDeleteAttachmentReducer :
        (SimpleContext<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
        override fun invoke(
            reduce: SimpleContext<AddExpenseScreenViewModel.ScreenState>
        ): AddExpenseScreenViewModel.ScreenState {
            // Setting the flag when it is already true produces an equal state, and copy keeps
            // every other field.
            return reduce.let { it.state.copy(showConfirmDeleteAttachment = true) }
        }
    }

}
