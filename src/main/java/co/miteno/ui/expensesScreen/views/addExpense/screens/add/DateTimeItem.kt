package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import components.SectionImage
import icons.PickerIcons
import pickers.PickerField
import resources.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange

/**
 * Shows the date and time as two picker fields. Tapping a field only sends the matching
 * Show…Picker action, so the picked value comes back through model.dateText and model.timeText.
 */
@Composable
fun DateTimeItem(
    model: AddExpenseScreenViewModel,
    state: AddExpenseScreenViewModel.ScreenState,
    onAction: (AddExpenseScreenViewModel.Action) -> Unit,
) {

    // collectAsState starts at null until the flows emit, and null is shown as an empty field.
    SectionImage(
        icon = Icons.Filled.DateRange,
        content = {
            PickerField(
                value = model.dateText.collectAsState(initial = null).value ?: "",
                label = stringResource(R.string.date),
                supportingText = state.fieldMessages[AddExpenseScreenViewModel.InputField.LocalDate],
                onClick = { onAction(AddExpenseScreenViewModel.Action.ShowDatePicker) },
                icon = PickerIcons.date,
            )
            PickerField(
                label = stringResource(R.string.time),
                value = model.timeText.collectAsState(initial = null).value ?: "",
                supportingText = state.fieldMessages[AddExpenseScreenViewModel.InputField.LocalTime],
                onClick = { onAction(AddExpenseScreenViewModel.Action.ShowTimePicker) },
                icon = PickerIcons.time,
            )
        }
    )
}
