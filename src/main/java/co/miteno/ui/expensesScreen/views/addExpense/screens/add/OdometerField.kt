package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.q3_2
import androidx.compose.ui.e_2
import b1.l_2
import b1.n
import app.units.h_2
import y2.j_2

internal class OdometerField(
  private val state: AddExpenseScreenViewModel.ScreenState,
) : (l_2, Int) -> Unit {
  override fun invoke(composable: l_2, flags: Int) {
    // The body runs unless flags and 0xb equals 2 and composable.i() is true; flags 3 masks to 3,
    // so it runs.
    if ((flags and 0x0000000b) != (0x00000002) || !composable.i()) {
      if (n.F()) {
        n.R(
            -811607809,
            flags,
            -1,
            "co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddExpenseScreen.kt:362)"
        )
      }
      // 8 units of end padding, the other sides use their defaults
      val modifier = o_2.m(e_2.a_6, 0.0f, 0.0f, h_2.f(8), 0.0f, 11, null)
      // Same padding and alignment as AmountField; only the text differs, distanceUnitSymbol.
      val alignment = j_2.b.b()
      q3_2.b(
          state.distanceUnitSymbol, modifier, 0L, 0L, null, null, null, 0L, null, j_2.g(alignment), 0L, 0, false, 0, 0,
          null, null, composable, 48, 0, 130556,
      )
      if (n.F()) {
        n.Q()
      }
    } else {
      composable.K()
    }
  }
}
