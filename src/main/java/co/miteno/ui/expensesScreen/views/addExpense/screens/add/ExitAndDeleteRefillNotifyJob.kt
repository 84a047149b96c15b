package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.postSideEffect as c

/**
 * Job that hands ScreenEffect.ExitAndRemoveRefill with the [expenseId] to the receiver. It leaves
 * the state untouched.
 */
class ExitAndDeleteRefillNotifyJob(
    private val expenseId: String
) {
    suspend operator fun invoke(receiver: b_2<ScreenState, ScreenEffect>) {
        receiver.c(
            ScreenEffect.ExitAndRemoveRefill(expenseId)
        )
    }
}
