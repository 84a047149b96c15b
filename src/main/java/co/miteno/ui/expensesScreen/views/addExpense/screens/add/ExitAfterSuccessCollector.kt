package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.b_2
import s30.c_2

internal class ExitAfterSuccessCollector(private val shouldAskUserForReview: Boolean) {
    suspend operator fun invoke(
        flowValue: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        // Passes a ScreenEffect instead of a reducer, so no state field changes. isResultSuccess
        // is always true here.
        return c_2.c(
            flowValue,
            AddExpenseScreenViewModel.ScreenEffect.ExitResult(
                isResultSuccess = true,
                shouldAskUserForReview = shouldAskUserForReview
            )
        )
    }
}
