package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Job to emit the [ScreenEffect] that opens the screen to capture a picture as the attachment.
 * The specified [scanAfterCaptured] is passed with the effect.
 * */
class GoToCaptureAttachmentJob(
    private val scanAfterCaptured: Boolean
) {
    /**
     * Touches no state. The flag only travels with the effect, so whatever handles
     * NavigateToCamera decides whether to scan.
     */
    suspend operator fun invoke(receiver: SimpleSyntax<ScreenState, ScreenEffect>) {
        receiver.postSideEffect(
            ScreenEffect.NavigateToCamera(scanAfterCaptured = scanAfterCaptured)
        )
    }
}
