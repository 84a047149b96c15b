/*
 * When shouldDisable is set, calls the model's disableShowReceiptDateNotToday first; in every case
 * it then calls exitAfterSuccess.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

internal class ReceiptDateDialogSaveCoroutine(
    private val shouldDisable: Boolean,
    private val model: AddExpenseScreenViewModel,
) {
    suspend operator fun invoke() {
        if (shouldDisable) {
            model.disableShowReceiptDateNotToday.invoke()
        }
        model.exitAfterSuccess()
    }
}
