package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import b1.l_2
import b1.n
import l0.d_2
import app.di2.b_2
import q1.g_2
import addexpense.composables.h_2

/**
 * Wraps OdometerFieldContent in h_2.a with the b_2.a resource, under key 48363450, which
 * OdometerFieldContent also uses.
 */
internal class OdometerItem(
  private val state: AddExpenseScreenViewModel.ScreenState,
  private val viewModel: AddExpenseScreenViewModel,
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
  private val changed: Int,
  private val focusManager: g_2,
) : (d_2, l_2, Int) -> Unit {
  override fun invoke(
    display: d_2,
    composable: l_2,
    flags: Int,
  ) {
    // Same skip test as ExpenseFieldsItem: it skips only when the 0x51 mask gives 0x10 and
    // composable.i() is true.
    if ((flags and 0x00000051) != (0x00000010) || !composable.i()) {
      if (n.F()) {
        n.R(
            -2129824574,
            flags,
            -1,
            "co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseContent.<anonymous>.<anonymous>.<anonymous> (AddExpenseScreen.kt:344)"
        )
      }
      h_2.a(
          null,
          k2.e_2.d(b_2.a, composable, 0),
          j1.c_2.b(composable, 48363450, true, OdometerFieldContent(state, viewModel, onFieldChanged, changed, focusManager)),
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
