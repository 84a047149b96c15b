/*
 * Emits a one-off side effect that tells the screen to exit and remove the refill for the stored
 * expense id; the screen state itself is left unchanged.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class ExitAndDeleteRefillNotifyJob(
    private val expenseId: String
) {
    /**
     * The id travels with the effect, so the UI's effect collector gets it.
     */
    suspend operator fun invoke(receiver: SimpleSyntax<ScreenState, ScreenEffect>) {
        receiver.postSideEffect(
            ScreenEffect.ExitAndRemoveRefill(expenseId)
        )
    }
}
