package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import status.Status

/**
 * Reducer that sets the status to ready and hides the discard dialog.
 * */
object ResetFormReducer : (SimpleContext<ScreenState>) -> ScreenState {
    /**
     * Only status and the discard dialog change. Every other state value, including errors and
     * loading, is kept.
     */
    override fun invoke(scope: SimpleContext<ScreenState>): ScreenState {
        return scope.state.copy(
            status = Status.Ready,
            showDiscardDialog = false
        )
    }
}
