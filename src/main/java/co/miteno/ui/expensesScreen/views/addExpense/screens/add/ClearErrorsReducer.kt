package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Holds no state, so the single object can serve every reduction of the screen state.
 */
internal object ClearErrorsReducer :
    (SimpleContext<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
    // Keeps every other field of the current state and only empties the errors.
    override fun invoke(
        context: SimpleContext<AddExpenseScreenViewModel.ScreenState>,
    ): AddExpenseScreenViewModel.ScreenState = context.state.copy(errors = emptyMap())
}
