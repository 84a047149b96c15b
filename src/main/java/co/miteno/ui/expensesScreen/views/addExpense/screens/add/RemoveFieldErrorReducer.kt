/*
 * Reducer that drops one field's entry from the state's error map and returns a copy of the state
 * holding the new map.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.InputField
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Reducer that removes the error of the specified [field].
 * */
class RemoveFieldErrorReducer(
    private val field: InputField
) : (SimpleContext<ScreenState>) -> ScreenState {
    override fun invoke(scope: SimpleContext<ScreenState>): ScreenState {
        return scope.state.run {
            // The map is copied before removal so the previous state's map stays untouched; an
            // absent key leaves the copy equal to the original.
            val fields = errors.toMutableMap().also {
                it.remove(field)
            }
            copy(
                errors = fields
            )
        }
    }
}
