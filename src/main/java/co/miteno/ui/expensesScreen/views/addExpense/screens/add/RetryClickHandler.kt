/*
 * Adapts the click callback into a no-argument function that reports RetryClicked each time it is
 * invoked.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

class RetryClickHandler(
    private val onButtonClicked: (AddExpenseScreenViewModel.ClickAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onButtonClicked(AddExpenseScreenViewModel.ClickAction.RetryClicked)
    }
}
