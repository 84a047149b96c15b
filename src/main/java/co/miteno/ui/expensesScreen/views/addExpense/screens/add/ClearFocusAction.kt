package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.text.KeyboardActionScope as x_2
import androidx.compose.ui.focus.FocusManager as g_2

internal class ClearFocusAction(
  private val focusManager: g_2,
) : (x_2) -> Unit {
  override fun invoke(receiver: x_2) {
    // Makes the same clearFocus call as ClearOdometerFocusAction; the receiver is unused.
    focusManager.clearFocus()
  }
}
