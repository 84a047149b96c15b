/*
 * Applies ResetStateReducer inside an Orbit intent, returning status to Ready and hiding the
 * receipt-date info dialog, without needing any inputs.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class SuccessMessageResetCollector {
    suspend operator fun invoke(
        flowValue: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return flowValue.reduce(ResetStateReducer)
    }
}
