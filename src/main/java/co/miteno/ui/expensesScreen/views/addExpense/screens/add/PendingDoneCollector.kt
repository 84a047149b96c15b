/*
 * Orbit intent body that applies PendingDoneReducer, which clears the pending sync status once a
 * saved expense has loaded. It posts no side effect and changes no other state.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class PendingDoneCollector : suspend (SimpleSyntax<ScreenState, ScreenEffect>) -> Unit {

    override suspend operator fun invoke(
        m: SimpleSyntax<ScreenState, ScreenEffect>,
    ) {
        m.reduce(reducer = PendingDoneReducer)
    }
}
