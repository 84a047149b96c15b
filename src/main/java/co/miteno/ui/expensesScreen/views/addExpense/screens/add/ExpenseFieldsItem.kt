package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import b1.l_2
import b1.n
import l0.d_2
import app.di2.b_2
import q1.g_2
import addexpense.composables.h_2

/**
 * Wraps ExpenseFieldsContent in h_2.a with the b_2.b resource; every constructor value is passed
 * straight through.
 */
internal class ExpenseFieldsItem(
  private val viewModel: AddExpenseScreenViewModel,
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
  private val changed: Int,
  private val state: AddExpenseScreenViewModel.ScreenState,
  private val focusManager: g_2,
) : (d_2, l_2, Int) -> Unit {
  override fun invoke(
    display: d_2,
    composable: l_2,
    flags: Int,
  ) {
    // The body runs unless flags and 0x51 equals 0x10 and composable.i() is true; 0x12 masks to
    // 0x10, but 0x11 does not.
    if ((flags and 0x00000051) != (0x00000010) || !composable.i()) {
      if (n.F()) {
        n.R(
            221170817,
            flags,
            -1,
            "co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseContent.<anonymous>.<anonymous>.<anonymous> (AddExpenseScreen.kt:264)"
        )
      }
      h_2.a(
          null,
          k2.e_2.d(b_2.b, composable, 0),
          j1.c_2.b(composable, -1895608455, true, ExpenseFieldsContent(viewModel, onFieldChanged, changed, state, focusManager)),
          composable,
          448,
          1,
      )
      if (n.F()) {
        n.Q()
      }
    } else {
      composable.K()
    }
  }
}
