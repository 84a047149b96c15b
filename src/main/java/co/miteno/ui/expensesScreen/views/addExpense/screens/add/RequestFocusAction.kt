package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class RequestFocusAction(
  private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
  override fun invoke(receiver: KeyboardActionScope) {
    // The receiver is unused; the direction is FocusDirection.Down on every call.
    focusManager.moveFocus(FocusDirection.Down)
  }
}
