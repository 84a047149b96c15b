package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Shows the currency symbol, with 8dp of end padding separating it from what follows.
 */
@Composable
fun TotalCostLabel(state: AddExpenseScreenViewModel.ScreenState) {
    Text(
        text = state.currencySymbol,
        modifier = Modifier.padding(end = 8.dp),
        textAlign = TextAlign.End
    )
}
