/*
 * Stateless reducer object that hides the add-attachment dialog by copying the state with
 * showAddAttachmentDialog set to false; HideAddAttachmentDialogJob is what applies it.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ResetAddAttachmentDialogReducer : (SimpleContext<ScreenState>) -> ScreenState {
    override fun invoke(scope: SimpleContext<ScreenState>): ScreenState {
        return scope.state.copy(
            showAddAttachmentDialog = false
        )
    }
}
