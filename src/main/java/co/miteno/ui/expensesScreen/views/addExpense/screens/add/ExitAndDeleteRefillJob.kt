package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

/**
 * Job to reset the form state with [ResetFormReducer] before exiting the screen.
 * */
class ExitAndDeleteRefillJob {
    /**
     * Only passes ResetFormReducer. The ExitAndRemoveRefill effect carrying the expense id comes
     * from ExitAndDeleteRefillNotifyJob.
     */
    suspend operator fun invoke(receiver: SimpleSyntax<ScreenState, ScreenEffect>) {
        receiver.d(ResetFormReducer)
    }
}
