/*
 * Turns an exception caught during an intent into a failure state by handing it to
 * SetGeneralErrorReducer and applying that reducer through Orbit's reduce, imported here as d.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce as d

/**
 * Job to show the [exception] as a failure status.
 * */
class HandleExceptionJob(
    private val exception: Exception
) {
    suspend operator fun invoke(receiver: SimpleSyntax<ScreenState, ScreenEffect>) {
        // Besides setting the failure status, the reducer also clears isLoading.
        val reducer = SetGeneralErrorReducer(exception)
        receiver.d(reducer)
    }
}
