/*
 * Turns off isSaving, sets the pending sync status to null and replaces the whole field error map.
 * Fields missing from the given map therefore lose any earlier error.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ShowFieldErrorsReducer(
    private val errors: Map<AddExpenseScreenViewModel.InputField, String>,

    ) : (SimpleContext<ScreenState>) -> ScreenState {

    override fun invoke(m: SimpleContext<ScreenState>) = m.state.copy(
        isSaving = false,
        pendingSyncStatus = null,
        fieldErrors = errors,
    )
}
