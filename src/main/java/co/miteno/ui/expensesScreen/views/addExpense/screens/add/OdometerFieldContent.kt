package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import b1.l_2
import b1.n
import app.di2.c_2
import n2.d_2
import q0.z_2
import q1.g_2
import t2.r_2
import t2.y_2

/**
 * Builds the odometer field; the description string depends on state.isOdometerRequired.
 */
internal class OdometerFieldContent(
  private val state: AddExpenseScreenViewModel.ScreenState,
  private val viewModel: AddExpenseScreenViewModel,
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
  private val changed: Int,
  private val focusManager: g_2,
) : (l_2, Int) -> Unit {
  override fun invoke(composable: l_2, flags: Int) {
    if ((flags and 0x0000000b) != (0x00000002) || !composable.i()) {
      if (n.F()) {
        n.R(
            48363450,
            flags,
            -1,
            "co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddExpenseScreen.kt:348)"
        )
      }
      val description: d_2
      // Required picks c_2.F, otherwise c_2.G; each branch opens its group with a different key.
      if (state.isOdometerRequired) {
        composable.A(-1500240248)
        description = v6.a_2.b(c_2.F, composable, 0)
        composable.R()
      } else {
        composable.A(-1500240177)
        description = v6.a_2.b(c_2.G, composable, 0)
        composable.R()
      }
      val odometer = viewModel.odometer2
      val odometerTitle = k2.g_2.a(c_2.E, composable, 0)
      val odometerError = state.errors[AddExpenseScreenViewModel.InputField.Odometer]
      // Unlike the fields above, the fourth option is fixed at r_2.b.b(), with no check on another
      // field.
      val odometerOptions = z_2(0, false, y_2.a.d(), r_2.b.b(), 3, null)
      // Only a clear-focus action is given; no action moves focus on.
      val odometerActions = q0.y_2(ClearOdometerFocusAction(focusManager), null, null, null, null, null, 62, null)
      val odometerCallback = onFieldChanged
      // The listener is remembered for as long as the callback stays the same
      composable.A(1157296644)
      val odometerCallbackChanged = composable.S(odometerCallback)
      var odometerListener = composable.B()
      if (odometerCallbackChanged || odometerListener === l_2.a.a()) {
        odometerListener = OdometerChangeListener(odometerCallback)
        composable.s(odometerListener)
      }
      composable.R()
      // The cast relies on the slot holding the OdometerChangeListener stored above.
      @Suppress("UNCHECKED_CAST")
      v6.r_2.b(
          null, false, false, null, description, odometer, odometerTitle, odometerListener as (String) -> Unit,
          odometerError, null, j1.c_2.b(composable, -811607809, true, OdometerField(state)), null,
          odometerOptions, odometerActions, composable, 0, 390, 2575,
      )
      if (n.F()) {
        n.Q()
      }
    } else {
      composable.K()
    }
  }
}
