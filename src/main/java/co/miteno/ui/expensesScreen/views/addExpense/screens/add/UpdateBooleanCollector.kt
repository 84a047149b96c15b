package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * The flag is fixed at construction. Later changes to its source are not seen.
 */
internal class UpdateBooleanCollector(private val flag: Boolean) {
    suspend operator fun invoke(
        flowValue: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return flowValue.reduce(UpdateBooleanReducer(flag))
    }
}
