/*
 * Reduces the screen state with a FormStateReducer built from the collected form values, so all
 * the inputs of a save attempt land in state in a single reduction.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import app.receipt.CapturedImage
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Values are captured when this object is built, so form edits made after construction are not
 * seen when it runs.
 */
internal class SaveExpenseCollector(
    private val isOdometerRequired: Boolean,
    private val vehicles: List<AddExpenseScreenViewModel.ExpenseItem>,
    private val amount: String,
    private val odometer: String,
    private val pricePerAmount: String,
    private val date: String,
    private val note: String,
    private val capturedImage: CapturedImage,
) {
    suspend operator fun invoke(
        flowValue: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        return flowValue.reduce(
            FormStateReducer(
                isOdometerRequired,
                vehicles,
                amount,
                odometer,
                pricePerAmount,
                date,
                note,
                capturedImage,
            ),
        )
    }
}
