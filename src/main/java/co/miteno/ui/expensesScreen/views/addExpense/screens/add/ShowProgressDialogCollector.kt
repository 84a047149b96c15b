/*
 * Applies ShowProgressReducer inside an Orbit intent, which disables inputs and sets status to
 * Idle; no arguments are needed.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ShowProgressDialogCollector {
    suspend operator fun invoke(
        flowValue: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return flowValue.reduce(ShowProgressReducer)
    }
}
