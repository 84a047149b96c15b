package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

/**
 * Job to reset the form state with [ResetFormReducer] before exiting the screen.
 * */
class ExitAndDeleteRefillJob {
    /**
     * Only passes ResetFormReducer. The ExitAndRemoveRefill effect carrying the expense id comes
     * from ExitAndDeleteRefillNotifyJob.
     */
    suspend operator fun invoke(receiver: b_2<ScreenState, ScreenEffect>) {
        receiver.d(ResetFormReducer)
    }
}
