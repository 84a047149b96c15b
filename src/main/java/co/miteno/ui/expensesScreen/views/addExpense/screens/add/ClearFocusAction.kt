package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAction(
  private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
  override fun invoke(receiver: KeyboardActionScope) {
    // Makes the same clearFocus call as ClearOdometerFocusAction; the receiver is unused.
    focusManager.clearFocus()
  }
}
