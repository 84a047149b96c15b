/*
 * Renders a section, marked with a calendar icon, that holds a date field and a time field. Each
 * field reads its text from the view model's dateText or timeText flow and shows the error stored
 * in state.errors under its own input key. Tapping a field never edits text directly: it sends
 * ShowDateDialog or ShowTimeDialog through onAction.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import addexpense.composables.Section as SectionImage
import androidx.compose.material3.Icon
import ui.dialogs.InputItem as PickerField
import resources.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Schedule

@Composable
fun DateTimeItem(
    model: AddExpenseScreenViewModel,
    state: AddExpenseScreenViewModel.ScreenState,
    onAction: (AddExpenseScreenViewModel.ScreenAction) -> Unit,
) {

    // collectAsState starts each field at null, so the field shows an empty string until its flow
    // emits a first value.
    SectionImage(
        imageVector = Icons.Filled.DateRange,
        content = {
            PickerField(
                value = model.dateText.collectAsState(initial = null).value ?: "",
                label = stringResource(R.string.date),
                error = state.errors[AddExpenseScreenViewModel.InputField.LocalDate],
                onClick = { onAction(AddExpenseScreenViewModel.ScreenAction.ShowDateDialog) },
                trailingIcon = { Icon(Icons.Filled.DateRange, null) },
            )
            PickerField(
                label = stringResource(R.string.time),
                value = model.timeText.collectAsState(initial = null).value ?: "",
                error = state.errors[AddExpenseScreenViewModel.InputField.LocalTime],
                onClick = { onAction(AddExpenseScreenViewModel.ScreenAction.ShowTimeDialog) },
                trailingIcon = { Icon(Icons.Filled.Schedule, null) },
            )
        }
    )
}
