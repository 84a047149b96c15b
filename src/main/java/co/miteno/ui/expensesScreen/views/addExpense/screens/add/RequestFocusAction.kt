package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.ui.focus.FocusDirection as d_2
import androidx.compose.foundation.text.KeyboardActionScope as x_2
import androidx.compose.ui.focus.FocusManager as g_2

internal class RequestFocusAction(
  private val focusManager: g_2,
) : (x_2) -> Unit {
  override fun invoke(receiver: x_2) {
    // The receiver is unused; the direction is d_2.Down on every call.
    focusManager.moveFocus(d_2.Down)
  }
}
