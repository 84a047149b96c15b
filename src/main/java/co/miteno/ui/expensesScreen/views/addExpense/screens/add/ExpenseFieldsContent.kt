package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.focusable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.di2.R
import androidx.compose.ui.focus.FocusManager
import ui.dialogs.InputItem

/**
 * Lays out total cost, amount and price per litre, in that order.
 */
internal class ExpenseFieldsContent(
  private val viewModel: AddExpenseScreenViewModel,
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
  private val changed: Int,
  private val state: AddExpenseScreenViewModel.ScreenState,
  private val focusManager: FocusManager,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val totalCostTitle = stringResource(R.string.expense_total_cost)
    val totalCost = viewModel.totalCost
    val totalCostCallback = onFieldChanged
    // The listener is remembered for as long as the callback stays the same
    val totalCostOnChange = remember(totalCostCallback) { TotalCostChanged(totalCostCallback) }
    val totalCostError = state.errors[AddExpenseScreenViewModel.InputField.TotalCost]
    // The IME action looks at the next field: Next while amount2 is blank, Done once it is
    // filled; the amount options below check odometer2.
    val totalCostOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = if (viewModel.amount.isBlank()) ImeAction.Next else ImeAction.Done,
    )
    // Total cost uses its own touch handlers; the amount field below passes ClearFocusAction and
    // RequestFocusAction instead.
    InputItem(
        label = totalCostTitle, value = totalCost, onValueChange = totalCostOnChange, error = totalCostError,
        trailingIcon = { TotalCostLabel(state) }, keyboardOptions = totalCostOptions,
        keyboardActions = KeyboardActions(onDone = ClearFocusOnTouch(focusManager), onNext = MoveFocusOnTouch(focusManager)),
    )
    val amountTitle = stringResource(R.string.expense_amount)
    val amount = viewModel.amount
    val amountCallback = onFieldChanged
    val amountOnChange = remember(amountCallback) { AmountChangeListener(amountCallback) }
    val amountError = state.errors[AddExpenseScreenViewModel.InputField.Amount]
    val amountOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = if (viewModel.odometer.isBlank()) ImeAction.Next else ImeAction.Done,
    )
    InputItem(
        label = amountTitle, value = amount, onValueChange = amountOnChange, error = amountError,
        trailingIcon = { AmountField(state).invoke() }, keyboardOptions = amountOptions,
        keyboardActions = KeyboardActions(onDone = ClearFocusAction(focusManager), onNext = RequestFocusAction(focusManager)),
    )
    val pricePerLitre = viewModel.pricePerLitre
    val priceModifier = Modifier.focusable(enabled = false)
    val priceLabel = state.pricePerAmountLabel
    val priceHint = stringResource(R.string.expense_price_per_unit_hint)
    // No change callback is passed here and NoOpAction is the click handler, so this field does
    // not call onFieldChanged.
    InputItem(
        modifier = priceModifier, onClick = NoOpAction, label = priceLabel, value = pricePerLitre, hint = priceHint,
        trailingIcon = { PricePerLitreField(state).invoke() },
    )
  }
}
