package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.ui.focus.d_2
import q0.x_2
import q1.g_2

internal class RequestFocusAction(
  private val focusManager: g_2,
) : (x_2) -> Unit {
  override fun invoke(receiver: x_2) {
    // The receiver is unused; the direction comes from d_2.b.a() on every call.
    focusManager.f(d_2.b.a())
  }
}
