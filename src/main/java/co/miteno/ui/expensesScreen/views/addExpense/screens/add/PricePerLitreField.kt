package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The unit shown after the price per litre (currency per volume unit, e.g. "$/l"), padded and
 * aligned as [AmountField].
 */
internal class PricePerLitreField(
  private val state: AddExpenseScreenViewModel.ScreenState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Text(state.pricePerAmountUnitSymbol, Modifier.padding(end = 8.dp), textAlign = TextAlign.End)
  }
}
