package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearOdometerFocusAction(
  private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
  override fun invoke(receiver: KeyboardActionScope) {
    // Same clearFocus call as ClearFocusAction; the receiver is ignored.
    focusManager.clearFocus()
  }
}
