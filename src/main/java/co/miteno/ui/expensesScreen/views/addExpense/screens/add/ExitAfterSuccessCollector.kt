/*
 * Posts an ExitResult side effect marked successful, carrying the review flag given at
 * construction. State is left untouched, so only side-effect observers see this exit, and nothing
 * changes for readers of state.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class ExitAfterSuccessCollector(private val shouldAskUserForReview: Boolean) {
    suspend operator fun invoke(
        flowValue: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return flowValue.postSideEffect(
            AddExpenseScreenViewModel.ScreenEffect.ExitResult(
                isResultSuccess = true,
                shouldAskUserForReview = shouldAskUserForReview
            )
        )
    }
}
