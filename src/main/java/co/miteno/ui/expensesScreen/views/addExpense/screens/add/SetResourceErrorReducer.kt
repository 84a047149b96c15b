/*
 * Reducer that ends loading and puts the screen into a failure status whose message is the
 * localized resource-error string, read through the view model's resourcesProvider each time the
 * reducer runs.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import resources.ErrorStrings
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import status.Status

class SetResourceErrorReducer(
    private val model: AddExpenseScreenViewModel
) : (SimpleContext<ScreenState>) -> ScreenState {
    override fun invoke(scope: SimpleContext<ScreenState>): ScreenState {
        return scope.state.copy(
            isLoading = false,
            status = Status.Failure(model.resourcesProvider.getString(ErrorStrings.RESOURCE_ERROR))
        )
    }
}
