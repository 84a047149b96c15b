/*
 * Intent body that applies field-level validation errors to screen state through
 * ShowFieldErrorsReducer. The map is passed in as given, so an empty map clears every field error.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ShowFieldErrorsCollector(
    private val errors: Map<AddExpenseScreenViewModel.InputField, String>,
) : suspend (SimpleSyntax<ScreenState, ScreenEffect>) -> Unit {

    override suspend operator fun invoke(m: SimpleSyntax<ScreenState, ScreenEffect>) {
        m.reduce(reducer = ShowFieldErrorsReducer(errors = errors))
    }
}
