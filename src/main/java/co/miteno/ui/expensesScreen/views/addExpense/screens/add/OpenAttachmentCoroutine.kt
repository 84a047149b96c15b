/*
 * Posts an Orbit side effect to navigate to the preview of the given captured image without
 * touching state, so only the side-effect collector reacts to it.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import app.receipt.CapturedImage

internal class OpenAttachmentCoroutine(private val capturedImage: CapturedImage.Image) {
    suspend operator fun invoke(
        context: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        context.postSideEffect(AddExpenseScreenViewModel.ScreenEffect.NavigateToAttachmentPreview(capturedImage))
    }
}
