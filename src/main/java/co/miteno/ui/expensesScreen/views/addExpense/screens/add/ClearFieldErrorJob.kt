/*
 * Clears a single field's validation error inside an Orbit intent by checking the state's error
 * map for that field's key and, only when the key is present, reducing the state through
 * RemoveFieldErrorReducer.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.InputField
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Job to clear the error of the [label] field, if there is one.
 * */
class ClearFieldErrorJob(
    private val label: InputField
) {
    suspend operator fun invoke(receiver: SimpleSyntax<ScreenState, ScreenEffect>) {
        // The field is looked up as a key of the errors map; when it is absent, no reducer runs
        // and the state stays as it is.
        if (receiver.state.errors.contains(label)) {
            receiver.reduce(RemoveFieldErrorReducer(label))
        }
    }
}
