/*
 * Closes the add-attachment dialog by applying the ResetAddAttachmentDialogReducer singleton,
 * which copies the state with showAddAttachmentDialog set to false and keeps every other field.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Job to reset the [ScreenState.showAddAttachmentDialog] value.
 * */
class HideAddAttachmentDialogJob {
    suspend operator fun invoke(receiver: SimpleSyntax<ScreenState, ScreenEffect>) {
        // There is no guard, so the reducer runs even when the dialog is already hidden.
        receiver.reduce(ResetAddAttachmentDialogReducer)
    }
}
