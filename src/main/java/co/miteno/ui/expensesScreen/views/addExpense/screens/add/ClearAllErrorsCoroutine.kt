/*
 * Applies ClearErrorsReducer through Orbit's reduce on the given intent context; it must run
 * inside an intent that supplies that SimpleSyntax.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ClearAllErrorsCoroutine {
    suspend operator fun invoke(
        context: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        context.reduce(ClearErrorsReducer)
    }
}
