package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import status.Status

/**
 * Reducer that stops loading and sets the failure status with the message of the [exception].
 * */
class SetGeneralErrorReducer(
    private val exception: Exception
) : (SimpleContext<ScreenState>) -> ScreenState {

    /**
     * Casts [exception] to GeneralException, so any other type throws ClassCastException here.
     * isLoading is cleared together with the status.
     */
    override fun invoke(scope: SimpleContext<ScreenState>): ScreenState {
        return scope.state.copy(
            isLoading = false,
            status = Status.Failure((exception as AddExpenseScreenViewModel.GeneralException).message)
        )
    }
}
