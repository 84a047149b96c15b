package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as d

/**
 * Job to show the [exception] as a failure status.
 * */
class HandleExceptionJob(
    private val exception: Exception
) {
    /**
     * The exception must be a GeneralException, because SetGeneralErrorReducer casts it and throws
     * otherwise when it runs.
     */
    suspend operator fun invoke(receiver: b_2<ScreenState, ScreenEffect>) {
        val reducer = SetGeneralErrorReducer(exception)
        receiver.d(reducer)
    }
}
