/*
 * Shows a bottom sheet for picking a vehicle, with an any-vehicle switch above a list of vehicles.
 * The stateful entry point gets its view model through Kodein, collects its Orbit state, and
 * passes that state plus view-model callbacks to a stateless content composable that only renders
 * and forwards events. Dismissing is a round trip: the sheet's dismiss goes to the view model,
 * which answers with a Dismiss side effect that the entry point turns into the caller's
 * onDismissRequest.
 */
package app.ruledetails.selectvehicle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.logScreenViewEvent
import strings.StringResources
import app.ui.switches.AnyValueSwitch
import app.vehicles.ui.VehicleItem
import kotlinx.coroutines.launch
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import ui.dialogs.bottomSheetDialog
import vehicle.VehicleUiModel

@Composable
fun SelectVehicleBottomSheetDialog(onDismissRequest: () -> Unit) {
    val viewModel: SelectRuleVehicleDialogViewModel by rememberViewModel()
    val state by viewModel.collectAsState()
    logScreenViewEvent(viewModel)

    // Keyed on the view model, so the collector starts once and restarts only if a different
    // instance arrives; it is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.container.sideEffectFlow.collect {
                when (it) {
                    // The caller learns of dismissal only through this effect, so the view model
                    // decides when the sheet actually closes.
                    SelectRuleVehicleDialogViewModel.Effect.Dismiss -> onDismissRequest()
                }
            }
        }
    }

    // Callbacks are bound method references, so the content composable never touches the view
    // model and can be driven with any State value.
    SelectVehicleDialogContent(
        state = state,
        onAnyVehicleCheckedChange = viewModel::onAnyVehicleCheckedChange,
        onVehicleClick = viewModel::onVehicleClicked,
        onDismissRequest = viewModel::onDismissClicked
    )
}

@Composable
fun SelectVehicleDialogContent(
    modifier: Modifier = Modifier,
    state: SelectRuleVehicleDialogViewModel.State,
    onAnyVehicleCheckedChange: (Boolean) -> Unit,
    onVehicleClick: (VehicleUiModel) -> Unit,
    onDismissRequest: () -> Unit
) {
    bottomSheetDialog(stringResource(StringResources.selectVehicleDialogTitle), onDismissRequest = onDismissRequest) {
        Column(
            modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = StringResources.selectVehicleDialogDescription),
                style = MaterialTheme.typography.bodyMedium
            )
            // The switch shows state.anyVehicleSelected; toggling it only reports the new value,
            // and the UI changes once the view model emits updated state.
            AnyValueSwitch(
                Modifier.padding(top = 24.dp),
                leadingText = stringResource(id = StringResources.anyVehicleLeadingText),
                trailingText = stringResource(id = StringResources.anyVehicleTrailingText),
                isChecked = state.anyVehicleSelected,
                onCheckedChange = onAnyVehicleCheckedChange
            )
            HorizontalDivider(
                Modifier
                    .alpha(0.24f)
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            )
            // navigationBarsPadding keeps the last rows clear of the system navigation bar;
            // contentPadding adds 12.dp above the first row and 4.dp below the last.
            LazyColumn(
                Modifier.navigationBarsPadding(),
                contentPadding = PaddingValues(top = 12.dp, bottom = 4.dp)
            ) {
                // One lazy item per vehicle; the index removes the top gap on the first row, so
                // index 0 gets 0.dp and index 1 onward gets 8.dp.
                state.vehiclesUiModels.forEachIndexed { index, vehicle ->
                    item {
                        // Each row is given anyVehicleSelected alongside its vehicle, and clicks
                        // are forwarded unchanged to onVehicleClick.
                        VehicleItem(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = if (index == 0) 0.dp else 8.dp),
                            state.anyVehicleSelected,
                            vehicle,
                            onVehicleClick
                        )
                    }
                }
            }
        }
    }
}
