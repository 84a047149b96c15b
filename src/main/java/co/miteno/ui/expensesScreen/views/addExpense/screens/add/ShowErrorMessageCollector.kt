/*
 * Intent body that records an error message in screen state by reducing with
 * ShowErrorMessageReducer. Because the message lives in state rather than in a side effect, it
 * stays until another reducer replaces the pending status.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ShowErrorMessageCollector(
    private val message: String,
) : suspend (SimpleSyntax<ScreenState, ScreenEffect>) -> Unit {

    override suspend operator fun invoke(m: SimpleSyntax<ScreenState, ScreenEffect>) {
        m.reduce(reducer = ShowErrorMessageReducer(message = message))
    }
}
