package co.miteno.ui.expensesScreen.views.addExpense.screens.add

/**
 * Sends ShowAddAttachmentDialog and carries no data from the caller.
 */
internal class EmitSecondStateAction(
  private val onAction: (AddExpenseScreenViewModel.ScreenAction) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onAction(AddExpenseScreenViewModel.ScreenAction.ShowAddAttachmentDialog)
  }
}
