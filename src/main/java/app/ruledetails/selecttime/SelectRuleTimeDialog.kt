/*
 * Provides the bottom-sheet dialog for choosing a rule's times. A stateless content composable
 * shows a heading and a TimeSelector, and a stateful wrapper connects it to
 * SelectRuleTimeDialogViewModel. The wrapper collects the view model's state to supply the
 * selected times and sends clicks and dismissal back to the view model. It reacts to two side
 * effects: a dismiss effect calls the caller's onDismissRequest, and a time-picker effect opens a
 * platform time picker whose result goes back through onTimePicked.
 */
package app.ruledetails.selecttime

import app.selectedtime.SelectedTimeUiModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.analytics.logScreenViewEvent
import ui.dialogs.bottomSheetDialog
import ui.dialogs.createTimePickerDialog
import app.ui.compose.TimeSelector

/**
 * Holds no state: the selection and every click handler come from the caller, so it can be
 * rendered without a view model.
 */
@Composable
internal fun SelectRuleTimeDialogContent(
  selectedTimes: Set<SelectedTimeUiModel>,
  onClick: (Boolean, SelectedTimeUiModel) -> Unit,
  onAnytimeClick: (Boolean, SelectedTimeUiModel) -> Unit,
  onDismissRequest: () -> Unit,
) = bottomSheetDialog(
  title = stringResource(StringResources.select_time_dialog_title),
  onDismissRequest = onDismissRequest,
) {
  Column(
    modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = stringResource(StringResources.select_time_dialog_heading),
      modifier = Modifier.padding(horizontal = 12.dp),
      style = MaterialTheme.typography.titleLarge,
    )

    TimeSelector(
      modifier = Modifier.padding(top = 24.dp),
      selectedTimes = selectedTimes,
      onClick = onClick,
      onAnytimeClick = onAnytimeClick,
    )
  }
}

@Composable
internal fun SelectRuleTimeFilterDialog(
  onDismissRequest: () -> Unit,
) {
  val viewModel by rememberViewModel<SelectRuleTimeDialogViewModel>()

  val state by viewModel.collectAsState()

  logScreenViewEvent(viewModel)

  val context = LocalContext.current

  // The sheet's own dismiss callback goes to the view model, and the caller's onDismissRequest
  // runs only when the view model emits DismissEffect.
  viewModel.collectSideEffect { effect ->
    when (effect) {
      SelectRuleTimeDialogViewModel.Effect.DismissEffect -> {
        onDismissRequest()
      }

      is SelectRuleTimeDialogViewModel.Effect.NavigateToTimePickerDialog -> {
        // Used when the constraint has no time set yet
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time

        // The picker opens at the constraint's start or end time, chosen by pickStartTime, or at
        // the current local time when that end is null. The picked time replaces only that end in
        // a copy of the constraint, identified by timeConstraintIndex.
        createTimePickerDialog(
          context = context,
          time = (if (effect.pickStartTime) effect.timeConstraint.from else effect.timeConstraint.to) ?: now,
          onValueChange = { pickedTime ->
            viewModel.onTimePicked(
              timeConstraintIndex = effect.timeConstraintIndex,
              timeConstraint = (if (effect.pickStartTime) effect.timeConstraint.copy(from = pickedTime)
              else effect.timeConstraint.copy(to = pickedTime)),
            )
          },
          is24HourView = effect.is24HourClock,
        ).show()
      }
    }
  }

  // Time clicks, anytime clicks and dismissal are passed straight to view-model methods.
  SelectRuleTimeDialogContent(
    selectedTimes = state.selectedTimes,
    onClick = viewModel::onTimeClicked,
    onAnytimeClick = viewModel::onAnytimeClick,
    onDismissRequest = viewModel::onDismissClicked,
  )
}
