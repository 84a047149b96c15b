/*
 * Bottom-sheet dialog for choosing the weekdays a rule applies to. SelectDaysDialog gets a view
 * model, reads its state and passes the state and handlers to the stateless
 * SelectDaysDialogContent. That content draws the day selector and one toggle button. Closing the
 * sheet goes to the view model first, and its Dismiss effect then calls the caller's
 * onDismissRequest.
 */
package ui.selectDays

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.logScreenViewEvent
import app.resources.R
import app.ui.dayselector.DayOfWeekSelector
import daypicker.model.DayOfWeekUiModel
import java.time.DayOfWeek
import org.kodein.di.compose.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import ui.dialogs.bottomSheetDialog
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

@Composable
fun SelectDaysDialog(onDismissRequest: () -> Unit) {
    val viewModel by rememberViewModel<SelectRuleDaysDialogViewModel>()

    val viewState = viewModel.collectAsState().value
    // Runs on each composition of this function, with the view model as its argument.
    logScreenViewEvent(viewModel)

    // The caller's onDismissRequest is called only from this branch, never directly by the sheet.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            SelectRuleDaysDialogViewModel.Effect.Dismiss -> {
                onDismissRequest()
            }
        }
    }

    // One handler serves both select all and deselect all; only the button label follows
    // allSelected.
    SelectDaysDialogContent(
        selectedDaysOfWeek = viewState.selectedDaysOfWeek,
        allSelected = viewState.allSelected,
        onItemClick = viewModel::onDayOfWeekClicked,
        onDeselectOrSelectAllClick = viewModel::onDeselectClick,
        onDismissRequest = viewModel::onDismissClicked
    )
}

/**
 * Draws only from its parameters and reports every click through the callbacks.
 */
@Composable
fun SelectDaysDialogContent(
    modifier: Modifier = Modifier,
    selectedDaysOfWeek: Set<DayOfWeekUiModel>,
    allSelected: Boolean,
    onItemClick: (DayOfWeek) -> Unit,
    onDeselectOrSelectAllClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    bottomSheetDialog(
        title = stringResource(R.string.labelWhichDaysWillApplyToThisRule),
        onDismissRequest = onDismissRequest
    ) {
        // The caller's modifier goes on this column, not on the sheet.
        Column(
            modifier = modifier.fillMaxWidth().navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.selectTheDaysForWhichThisRuleMustBeTriggered),
                style = MaterialTheme.typography.bodyMedium
            )
            // Receives the whole selected set but reports only the clicked DayOfWeek, leaving the
            // toggle to the callback.
            DayOfWeekSelector(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp
                ),
                daysOfWeek = selectedDaysOfWeek,
                onItemClicked = onItemClick,
            )
            TextButton(
                onClick = onDeselectOrSelectAllClick,
            ) {
                // When allSelected is true the label reads deselect all, and when it is false it
                // reads select all.
                Text(
                    text = if (allSelected) stringResource(R.string.deselectAll)
                    else stringResource(R.string.selectAll)
                )
            }
        }
    }
}
