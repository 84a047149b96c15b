package co.miteno.ui.expensesScreen.views.addExpense.screens.add

/**
 * Sends AddAttachmentClick on every call, whatever the name suggests; it captures nothing else.
 */
internal class EmitFirstStateAction(
  private val onAction: (AddExpenseScreenViewModel.ScreenAction) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onAction(AddExpenseScreenViewModel.ScreenAction.AddAttachmentClick)
  }
}
