/*
 * Orbit intent body run before a saved expense loads. It applies ClearPendingReducer, so the state
 * shows loading with an Idle pending status. It posts no side effects.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class PendingStartCollector : suspend (SimpleSyntax<ScreenState, ScreenEffect>) -> Unit {

    override suspend operator fun invoke(
        m: SimpleSyntax<ScreenState, ScreenEffect>,
    ) {
        m.reduce(reducer = ClearPendingReducer)
    }
}
