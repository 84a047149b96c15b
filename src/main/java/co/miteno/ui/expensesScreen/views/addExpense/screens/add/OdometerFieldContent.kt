/*
 * Renders the odometer input. It picks a description by whether the odometer is required, reads
 * the current text from the view model and the odometer error from the state, and reports edits to
 * onFieldChanged tagged as Odometer. Pressing Done clears focus, and the trailing icon shows the
 * distance unit.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.di2.R
import androidx.compose.ui.focus.FocusManager
import ui.dialogs.InputItem
import ui.dialogs.annotatedStringResource

internal class OdometerFieldContent(
  private val state: AddExpenseScreenViewModel.ScreenState,
  private val viewModel: AddExpenseScreenViewModel,
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
  private val changed: Int,
  private val focusManager: FocusManager,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Declared without a value so that each branch below assigns it exactly once, and the compiler
    // rejects any path that skips it.
    val description: AnnotatedString
    // Required and optional odometers are described by different strings.
    if (state.isOdometerRequired) {
      description = annotatedStringResource(R.string.expense_odometer_required)
    } else {
      description = annotatedStringResource(R.string.expense_odometer_optional)
    }
    val odometer = viewModel.odometer
    // This generic title becomes the hint, while the required or optional description becomes the
    // label, the reverse of how the cost fields use their titles.
    val odometerTitle = stringResource(R.string.expense_odometer)
    val odometerError = state.errors[AddExpenseScreenViewModel.InputField.Odometer]
    // Unlike the fields above, the IME action is fixed at Done, with no check on another
    // field.
    val odometerOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    // Only onDone is set, which matches the fixed Done IME action, so the odometer never moves
    // focus on to another field.
    val odometerActions = KeyboardActions(onDone = ClearOdometerFocusAction(focusManager))
    val odometerCallback = onFieldChanged
    // The listener is remembered for as long as the callback stays the same
    val odometerListener = remember(odometerCallback) { OdometerChangeListener(odometerCallback) }
    InputItem(
        label = description, value = odometer, hint = odometerTitle, onValueChange = odometerListener,
        error = odometerError, trailingIcon = { OdometerField(state).invoke() },
        keyboardOptions = odometerOptions, keyboardActions = odometerActions,
    )
  }
}
