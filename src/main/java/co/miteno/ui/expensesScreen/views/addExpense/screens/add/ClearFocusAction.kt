package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import q0.x_2
import q1.f_2
import q1.g_2

internal class ClearFocusAction(
  private val focusManager: g_2,
) : (x_2) -> Unit {
  override fun invoke(receiver: x_2) {
    // Makes the same f_2.a call as ClearOdometerFocusAction; the receiver is unused.
    f_2.a(focusManager, false, 1, null)
  }
}
