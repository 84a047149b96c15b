package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Besides storing the date, this also opens the not-today info dialog.
 */
internal class ReceiptDateNotTodayCollector(private val receiptDate: String) {
    suspend operator fun invoke(
        flowValue: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return flowValue.reduce(SetReceiptDateReducer(receiptDate))
    }
}
