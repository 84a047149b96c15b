/*
 * Wraps a captured receipt image in an OpenAttachment screen action and passes that action to the
 * handler.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import app.receipt.CapturedImage

internal class ImageCapturedListener(
  private val onAction: (AddExpenseScreenViewModel.ScreenAction) -> Unit,
) : (CapturedImage.Image) -> Unit {
  override fun invoke(capturedImage: CapturedImage.Image) {
    onAction(AddExpenseScreenViewModel.ScreenAction.OpenAttachment(capturedImage))
  }
}
