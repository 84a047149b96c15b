package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import receipt.AttachmentSource

internal class OpenAttachmentCoroutine(private val capturedImage: AttachmentSource.CapturedImage) {
    suspend operator fun invoke(
        context: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        // Only posts a navigation effect carrying the captured image; the screen state is left
        // unchanged.
        context.postSideEffect(AddExpenseScreenViewModel.ScreenEffect.NavigateToAttachmentPreview(capturedImage))
    }
}
