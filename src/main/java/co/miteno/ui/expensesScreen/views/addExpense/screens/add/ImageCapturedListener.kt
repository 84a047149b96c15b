package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import app.receipt.b_2

/**
 * Wraps each captured image in OpenAttachment and hands it to onAction.
 */
internal class ImageCapturedListener(
  private val onAction: (AddExpenseScreenViewModel.ScreenAction) -> Unit,
) : (b_2.b_3) -> Unit {
  override fun invoke(capturedImage: b_2.b_3) {
    onAction(AddExpenseScreenViewModel.ScreenAction.OpenAttachment(capturedImage))
  }
}
