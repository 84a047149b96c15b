/*
 * Sends DeleteAttachmentClick to the action handler on each call, passing along no data from the
 * caller.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

internal class EmitThirdStateAction(
  private val onAction: (AddExpenseScreenViewModel.ScreenAction) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onAction(AddExpenseScreenViewModel.ScreenAction.DeleteAttachmentClick)
  }
}
