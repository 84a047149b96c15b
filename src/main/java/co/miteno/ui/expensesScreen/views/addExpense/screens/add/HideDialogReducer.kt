package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import s30.a_2

/**
 * Reducer that hides only showDialog. showDiscardDialog and showAddAttachmentDialog keep their
 * values.
 */
object HideDialogReducer : (a_2<ScreenState>) -> ScreenState {
    override fun invoke(scope: a_2<ScreenState>): ScreenState {
        return scope.a().copy(
            showDialog = false
        )
    }
}
