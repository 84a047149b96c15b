/*
 * Reduces state with UpdateBooleanReducer, so the flag passed at construction becomes the new
 * isOdometerRequired value; CollectAndValidateFlow uses it for its within-24-hours result.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class UpdateBooleanCollector(private val flag: Boolean) {
    suspend operator fun invoke(
        flowValue: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return flowValue.reduce(UpdateBooleanReducer(flag))
    }
}
