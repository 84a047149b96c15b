/*
 * Posts an Orbit side effect asking to navigate to saving the given attachment to storage, leaving
 * screen state unchanged; the side-effect collector handles the navigation.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import app.receipt.Attachment

internal class SaveAttachmentCoroutine(private val attachment: Attachment) {
    suspend operator fun invoke(
        context: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        context.postSideEffect(AddExpenseScreenViewModel.ScreenEffect.NavigateToSaveAttachmentToStorage(attachment))
    }
}
