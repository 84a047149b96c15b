/*
 * Wraps onInputChanged in a one-argument callback that tags each value as TotalCost.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

fun TotalCostChanged(onInputChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit) = { value: String ->
    onInputChanged(value, AddExpenseScreenViewModel.InputField.TotalCost)
}
