/*
 * Draws the amount unit symbol from the screen state as end-aligned text, shown as the trailing
 * icon of the amount input.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Holds only the state, and ExpenseFieldsContent builds a new instance each time the amount
 * field's trailing-icon lambda runs.
 */
internal class AmountField(
  private val state: AddExpenseScreenViewModel.ScreenState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // 8 units of end padding, the other sides use their defaults
    val modifier = Modifier.padding(end = 8.dp)
    val alignment = TextAlign.End
    Text(state.amountUnitSymbol, modifier, textAlign = alignment)
  }
}
