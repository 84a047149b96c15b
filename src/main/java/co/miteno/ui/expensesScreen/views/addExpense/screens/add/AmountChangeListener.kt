/*
 * Adapts the two-argument field callback into a single-string change handler that tags every value
 * as Amount.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

internal class AmountChangeListener(
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
) : (String) -> Unit {
  override fun invoke(value: String) {
    onFieldChanged(value, AddExpenseScreenViewModel.InputField.Amount)
  }
}
