package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2

/**
 * Reducer that sets showAddAttachmentDialog to false, keeping every other state value.
 */
object ResetAddAttachmentDialogReducer : (a_2<ScreenState>) -> ScreenState {
    override fun invoke(scope: a_2<ScreenState>): ScreenState {
        return scope.state.copy(
            showAddAttachmentDialog = false
        )
    }
}
