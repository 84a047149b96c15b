package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import q0.x_2
import q1.f_2
import q1.g_2

internal class ClearOdometerFocusAction(
  private val focusManager: g_2,
) : (x_2) -> Unit {
  override fun invoke(receiver: x_2) {
    // Same f_2.a call as ClearFocusAction; the receiver is ignored.
    f_2.a(focusManager, false, 1, null)
  }
}
