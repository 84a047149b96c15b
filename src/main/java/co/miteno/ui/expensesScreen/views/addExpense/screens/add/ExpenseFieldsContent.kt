package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.FocusableKt
import androidx.compose.ui.e_2
import b1.l_2
import b1.n
import app.di2.c_2
import q0.z_2
import q1.g_2
import t2.r_2
import t2.y_2

/**
 * Lays out total cost, amount and price per litre, in that order, under key -1895608455, which
 * ExpenseFieldsItem also passes.
 */
internal class ExpenseFieldsContent(
  private val viewModel: AddExpenseScreenViewModel,
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
  private val changed: Int,
  private val state: AddExpenseScreenViewModel.ScreenState,
  private val focusManager: g_2,
) : (l_2, Int) -> Unit {
  override fun invoke(composable2: l_2, flags: Int) {
    // Same skip test as AmountField: with flags 2 and composable2.i() true, only composable2.K()
    // runs.
    if ((flags and 0x0000000b) != (0x00000002) || !composable2.i()) {
      if (n.F()) {
        n.R(
            -1895608455,
            flags,
            -1,
            "co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddExpenseScreen.kt:268)"
        )
      }
      val totalCostTitle = k2.g_2.a(c_2.S, composable2, 0)
      val totalCost = viewModel.totalCost2
      val totalCostCallback = onFieldChanged
      // The listener is remembered for as long as the callback stays the same
      composable2.A(1157296644)
      val totalCostCallbackChanged = composable2.S(totalCostCallback)
      var totalCostListener = composable2.B()
      // A new TotalCostChanged is built only when the callback differs or the slot holds
      // l_2.a.a(); otherwise the stored one is reused.
      if (totalCostCallbackChanged || totalCostListener === l_2.a.a()) {
        totalCostListener = TotalCostChanged(totalCostCallback)
        composable2.s(totalCostListener)
      }
      composable2.R()
      // The cast relies on the slot holding the listener stored by s above.
      @Suppress("UNCHECKED_CAST")
      val totalCostOnChange = totalCostListener as (String) -> Unit
      val totalCostError = state.errors[AddExpenseScreenViewModel.InputField.TotalCost]
      val totalCostTrailing = j1.c_2.b(composable2, 1539387582, true, TotalCostLabel(state))
      // The fourth option looks at the next field: it checks amount2 with isBlank, and the amount
      // options below check odometer2.
      val totalCostOptions = z_2(
          0,
          false,
          y_2.a.d(),
          if (viewModel.amount2.isBlank()) r_2.b.d() else r_2.b.b(),
          3,
          null,
      )
      // Total cost uses its own touch handlers; the amount field below passes ClearFocusAction and
      // RequestFocusAction instead.
      v6.r_2.a(
          null, false, false, null, totalCostTitle, totalCost, null, totalCostOnChange, totalCostError, null,
          totalCostTrailing, null, totalCostOptions,
          q0.y_2(ClearFocusOnTouch(focusManager), null, MoveFocusOnTouch(focusManager), null, null, null, 58, null),
          composable2, 0, 6, 2639,
      )
      val amountTitle = k2.g_2.a(c_2.e, composable2, 0)
      val amount = viewModel.amount2
      val amountCallback = onFieldChanged
      composable2.A(1157296644)
      val amountCallbackChanged = composable2.S(amountCallback)
      var amountListener = composable2.B()
      if (amountCallbackChanged || amountListener === l_2.a.a()) {
        amountListener = AmountChangeListener(amountCallback)
        composable2.s(amountListener)
      }
      composable2.R()
      @Suppress("UNCHECKED_CAST")
      val amountOnChange = amountListener as (String) -> Unit
      val amountError = state.errors[AddExpenseScreenViewModel.InputField.Amount]
      // Key -1855877273 matches the one AmountField passes to n.R.
      val amountTrailing = j1.c_2.b(composable2, -1855877273, true, AmountField(state))
      val amountOptions = z_2(
          0,
          false,
          y_2.a.d(),
          if (viewModel.odometer2.isBlank()) r_2.b.d() else r_2.b.b(),
          3,
          null,
      )
      v6.r_2.a(
          null, false, false, null, amountTitle, amount, null, amountOnChange, amountError, null,
          amountTrailing, null, amountOptions,
          q0.y_2(ClearFocusAction(focusManager), null, RequestFocusAction(focusManager), null, null, null, 58, null),
          composable2, 0, 6, 2639,
      )
      val pricePerLitre = viewModel.pricePerLitre
      val priceModifier = FocusableKt.b(e_2.a_6, false, null, 2, null)
      val priceLabel = state.pricePerUnitLabel
      val priceHint = k2.g_2.a(c_2.J, composable2, 0)
      // No change callback is passed here and NoOpAction fills the fourth slot, so this field does
      // not call onFieldChanged.
      v6.r_2.a(
          priceModifier, false, false, NoOpAction, priceLabel, pricePerLitre, priceHint, null, null, null,
          j1.c_2.b(composable2, 1038198534, true, PricePerLitreField(state)), null, null, null,
          composable2, 3072, 6, 15238,
      )
      if (n.F()) {
        n.Q()
      }
    } else {
      composable2.K()
    }
  }
}
