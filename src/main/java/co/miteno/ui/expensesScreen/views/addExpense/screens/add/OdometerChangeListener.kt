/*
 * Adapts the two-argument field callback into a single-string change handler that tags every value
 * as Odometer.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

internal class OdometerChangeListener(
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
) : (String) -> Unit {
  override fun invoke(value: String) {
    onFieldChanged(value, AddExpenseScreenViewModel.InputField.Odometer)
  }
}
